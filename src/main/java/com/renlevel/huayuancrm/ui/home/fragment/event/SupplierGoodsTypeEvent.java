/*
 * Declares an empty type with no fields or methods.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

public class SupplierGoodsTypeEvent {
}
