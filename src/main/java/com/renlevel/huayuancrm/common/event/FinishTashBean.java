/*
 * Mutable holder with a single public int field, posiotion, and no behavior.
 */
package com.renlevel.huayuancrm.common.event;

public class FinishTashBean {
    public int posiotion;
}
