/*
 * Wraps a single int position that is given at construction or set later; the no-argument
 * constructor leaves it at 0.
 */
package com.renlevel.huayuancrm.ui.shopDetails.bean;

public class ShopDetailsPositionEvent {
    public int getPosition() {
        return position;
    }

    public ShopDetailsPositionEvent() {
    }

    int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public ShopDetailsPositionEvent(int position) {
        this.position = position;
    }
}
