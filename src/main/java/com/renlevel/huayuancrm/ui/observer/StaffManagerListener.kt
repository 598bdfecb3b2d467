/*
 * Callbacks for a card list item: a click, and an agree action carrying an int type.
 */
package com.renlevel.huayuancrm.ui.observer

import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean

interface StaffManagerListener {
    fun onItemClick(item: CardListBean.CardPageBean.ListBean?)
    fun onItemAggree(item: CardListBean.CardPageBean.ListBean?,type:Int)

}
