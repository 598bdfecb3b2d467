/*
 * Shows a four-column grid of extra chat actions and passes taps on some of them to an
 * OnActionListener. The init block inflates the layout, attaches an adapter built over the shared
 * list, then calls initData, which fills that list and asks the adapter to redraw. Clicks go from
 * the adapter's callback through a switch on actionId to the listener that is current at tap time.
 */
package com.renlevel.huayuancrm.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.chat.adapter.P2PMoreAdapter
import com.renlevel.huayuancrm.ui.chat.data.MoreAction
import com.renlevel.huayuancrm.ui.chat.interface_.OnActionListener

class P2PMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The adapter holds this same list instance, so entries added later appear once the adapter is
     * notified.
     */
    private val list: ArrayList<MoreAction> = ArrayList()

    init {
        View.inflate(context, R.layout.view_p2p_more, this)
        // Four columns, so the four actions from initData fill exactly one row.
        findViewById<RecyclerView>(R.id.rv)?.layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.rv)?.adapter = P2PMoreAdapter(list).also {
            it.setListener(object : P2PMoreAdapter.OnItemClickListener{
                override fun onItemClick(action: MoreAction) {
                    // Ids 1, 2 and 4 are routed to the listener; a tap on id 3 does nothing here.
                    when (action.actionId) {
                        1 -> listener?.OnphotoAlbumClick()
                        2 -> listener?.OnPhotographClick()
                        4 -> listener?.OnGoodsClick()
                    }
                }
            })
        }

        // Runs after the adapter is attached so that the notify in initData reaches it.
        initData()
    }

    /**
     * Initialised after the init block; the click callback reads it only when a tap happens, so a
     * listener set after construction is used, and a null listener drops the tap.
     */
    var listener: OnActionListener? = null

    /**
     * Each call appends four more entries without clearing the list, so calling it again shows
     * duplicates.
     */
    fun initData(){
        list.add(MoreAction().apply { actionId = 1; titleId = "相册"; iconResId = R.mipmap.ic_more_picture })
        list.add(MoreAction().apply { actionId = 2; titleId = "拍照"; iconResId = R.mipmap.ic_more_camera })
        list.add(MoreAction().apply { actionId = 3; titleId = "短视频"; iconResId = R.mipmap.ic_more_video })
        list.add(MoreAction().apply { actionId = 4; titleId = "产品"; iconResId = R.mipmap.ic_more_goods })
        findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged()
    }
}
