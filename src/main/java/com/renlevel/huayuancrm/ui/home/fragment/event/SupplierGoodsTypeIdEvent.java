package com.renlevel.huayuancrm.ui.home.fragment.event;

/**
 * EventBus event for the shop goods list after a goods type was picked.
 */
public class SupplierGoodsTypeIdEvent {
}
