/*
 * Wraps a list of BeanchCard records in one response object.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.util.List;

public class RespBeanchCard {
    public List<BeanchCard> list;

}
