/*
 * Immutable holder for a single code string set at construction.
 */
package com.renlevel.huayuancrm.ui.login;

public class WxEnvent {
    private String code;

    public WxEnvent(String code) {
        this.code = code;

    }

    public String getCode() {
        return code;
    }
}
