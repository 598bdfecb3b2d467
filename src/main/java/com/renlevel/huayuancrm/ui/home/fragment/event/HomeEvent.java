/*
 * Carries a selected index and an optional child index; the one-argument constructor leaves
 * childInden at its default of 0.
 */
package com.renlevel.huayuancrm.ui.home.fragment.event;

public class HomeEvent {
    public int index;
    public int childInden;

    public HomeEvent(int index) {
        this.index = index;
    }

    public HomeEvent(int index, int childInden) {
        this.index = index;
        this.childInden = childInden;
    }

    public int getIndex() {
        return index;
    }
}
