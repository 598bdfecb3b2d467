/*
 * Shows a lottery ticket card image and a button for claiming a ticket. initData starts two
 * independent requests. canSubmitTicket decides whether the button is visible, and ticket loads
 * the card image from the returned URL. Tapping the button opens
 * LotteriesExchangeSystemDetailActivity with fixed arguments. A response whose code is not 200
 * leaves the view as the layout defines it.
 */
package com.renlevel.huayuancrm.ui.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseFragmentV2
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeSystemDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class CultureFragment : BaseFragmentV2() {

    override fun createView(inflater: LayoutInflater): View {
        // With a null parent, the root's layout parameters from the XML are not applied when
        // inflating.
        return inflater.inflate(R.layout.fragment_lottery_culture, null)
    }

    override fun initView(view: View) {
        Log.d("test","执行额么.")
        // The listener is attached even while the button may be hidden; canSubmitTicket alone
        // controls whether it can be seen.
        requireView().findViewById<TextView>(R.id.bt_get)?.setOnClickListener {
            // activity?.run skips the launch when the fragment is no longer attached.
            activity?.run {
                LotteriesExchangeSystemDetailActivity.open(this,"",0,2)
            }
        }
    }

    override fun initData() {
        // 是否可以获取门票
        canSubmitTicket()
        ticket()
    }

    private fun ticket(){
        // Both requests are left unbound to the view's lifetime, so the callbacks skip the view
        // if it is gone before a response arrives. Errors are swallowed.
        Api().getInstanceGson().ticket()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code==200){

                        // An empty URL leaves the image view as the layout sets it.
                        if (it.result.cardUrl.isNotEmpty()){
                            view?.findViewById<ImageView>(R.id.image_lot)?.let { image -> ImageUtil.setImageUrlNoCrop(image, it.result.cardUrl) }
                        }

                    }
                },{
                })
    }
    /**
     * 判断是否可以领取 门票
     */
    private fun  canSubmitTicket(){

        Api().getInstanceGson().canSubmitTicket()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code==200){
                        // A true result shows the button and a false result hides it. INVISIBLE
                        // keeps the button's space, so the surrounding layout does not shift.
                        if (it.result){
                            view?.findViewById<TextView>(R.id.bt_get)?.visibility=View.VISIBLE
                        }else{
                            view?.findViewById<TextView>(R.id.bt_get)?.visibility=View.INVISIBLE
                        }
                    }
                },{
                })
    }
}
