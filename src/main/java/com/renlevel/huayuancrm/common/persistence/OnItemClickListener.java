/*
 * Callback that reports which item of type T was clicked and at what position.
 */
package com.renlevel.huayuancrm.common.persistence;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
