/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.renlevel.huayuancrm.ui.shopDetails.bean;

public class DetailGoodsTypeEvent {
}
