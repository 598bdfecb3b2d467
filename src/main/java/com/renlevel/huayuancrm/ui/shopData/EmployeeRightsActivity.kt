/*
 * Shows and edits the permission switches of one card, whose id arrives as the userId extra set by
 * open and is sent as cardId in every request. lead fetches cardAuthInfo, flattens every group's
 * authList into rightList, derives the master switch state from the first group, and hands the
 * groups to the adapter. Tapping a row calls changeRight and tapping the master switch calls
 * changeAllRight. Both post cardAuthSave and on code 200 call lead again, so the screen reloads
 * what the server saved instead of patching local state. All responses are observed on the main
 * thread, where the views are updated.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.LogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.EmployeeRightsAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.CardAuthInfoBean

import io.reactivex.android.schedulers.AndroidSchedulers

class EmployeeRightsActivity : BasePresenterActivity() {

    companion object {
        fun open(context: Context, title: String, userId: String) {
            val intent = Intent(context, EmployeeRightsActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    private var adapter: EmployeeRightsAdapter? = null
    /**
     * Master switch state, 1 for on and 0 for off, written by lead and read by changeAllRight to
     * pick the opposite value.
     */
    var open = 1;
    /**
     * Flat list of every authList entry across all groups, refilled by lead; changeAllRight takes
     * its ids from here.
     */
    var rightList: ArrayList<CardAuthInfoBean.AuthsBean.AuthListBean> = arrayListOf()
    /**
     * -1 means undetermined, 0 means some entry was closed and 1 means none was; only these ints
     * are assigned here.
     */
    var isAllright: Int? = -1;
    override fun getContentView(): Int {
        return R.layout.activity_employee_rights
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, "权限设置")
        Util.setTopLeftClick(currentActivity)
        adapter = EmployeeRightsAdapter()
        findViewById<RecyclerView>(R.id.pull_refresh_view).setLayoutManager(
            LinearLayoutManager(
                currentActivity
            )
        )
        findViewById<RecyclerView>(R.id.pull_refresh_view).setAdapter(adapter)
        // The first load runs after the adapter is attached, so setData has a list to fill.
        lead();
        findViewById<ImageView>(R.id.switchImage)?.setOnClickListener {
            changeAllRight()
        }
        adapter?.setOnClickListener(object : EmployeeRightsAdapter.OnClickListenerItem {
            override fun setResurt(bean: CardAuthInfoBean.AuthsBean.AuthListBean?) {
                changeRight(bean);
            }
        })
    }

    fun changeRight(bean: CardAuthInfoBean.AuthsBean.AuthListBean?) {

        val map = hashMapOf<String, Any?>()
        map["cardId"] = intent.getStringExtra("userId").toString();
        // A single toggle is still sent as a one-element array, the same payload shape
        // changeAllRight uses.
        map["authIds"] = arrayOf(bean?.authId)
        // The new state is the inverse of the row's state: open 1 sends 0, while any other value
        // or a null bean sends 1.
        if (bean != null && 1 == bean.open) {
            map["open"] = 0
        } else {
            map["open"] = 1
        }

        Api().instanceGson.cardAuthSave(
            Util.encodeGson(
                map
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                //code是200成功
                if (it.code == 200) {
                    // Reloading from the server, rather than flipping the bean locally, keeps the
                    // rows and the master switch in step with the saved state.
                    lead()
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                LogUtil.d("throwable" + it.toString())
            }
        )
    }


    fun changeAllRight() {

        val map = hashMapOf<String, Any?>()
        map["cardId"] = intent.getStringExtra("userId").toString();
        // The master target is the inverse of the current switch, so open 1 sends 0 for every
        // selected id.
        if (1 == open) {
            map["open"] = 0
        } else {
            map["open"] = 1
        }
        var changeList: MutableList<String?> = arrayListOf()
        for (i in rightList) {
            // Only entries not already in the new state are sent, together with that state.
            // Turning everything on therefore touches just the closed ones, while turning
            // everything off touches just the open ones.
            if ((1 == i.open) == (1 == open)) {
                changeList.add(i.authId)
            }
        }
        // This copies the ids into a fixed-size array, so the payload is an array the same length
        // as changeList. For example, 3 selected entries give a 3-element authIds.
        var j: Array<String?> = Array<String?>(changeList.size) { "" }
        for ((index, value) in changeList.withIndex()) {
            j[index] = value
        }
        map["authIds"] = j


        Api().instanceGson.cardAuthSave(
            Util.encodeGson(
                map
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                //code是200成功
                if (it.code == 200) {
                    lead()
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                LogUtil.d("throwable" + it.toString())
            }
        )
    }


    private fun lead() {
        // Cleared before the request because the response appends to this list, and keeping old
        // entries would duplicate them.
        rightList.clear()
        val map = hashMapOf<String, Any?>()
        map["cardId"] = intent.getStringExtra("userId").toString();

        Api().instanceGson.cardAuthInfo(
            Util.encodeGson(
                map
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                //code是200成功
                if (it.code == 200) {
                    // With an empty auths list nothing is flattened, the switch is left as it was
                    // and the adapter gets the empty list.
                    if (it.result.auths.isNotEmpty()) {
                        for (i in it.result.auths) {
                            for (j in i.authList) {
                                // A single closed entry sets isAllright to 0, and nothing later in
                                // the loop sets it back.
                                if (j.open==0) {
                                    isAllright = 0
                                }
                                rightList.add(j)
                            }
                        }
                        // Still -1 after the loop means no entry had open 0, so every entry counts
                        // as open.
                        if (-1 == isAllright) {
                            isAllright = 1
                        }

                        // For non-owners the first flattened entry is dropped from rightList, so
                        // changeAllRight never sends its id; for example entries A, B, C leave B,
                        // C.
                        if(CommonAppConfig.icShopOwn()){
                            findViewById<LinearLayout>(R.id.layout_1).visibility = View.VISIBLE
                        }else{
                            findViewById<LinearLayout>(R.id.layout_1).visibility = View.GONE
                            rightList.removeAt(0)
                        }

                        // When the first group carries this fixed name, it drives the master
                        // switch. The switch shows on only if that group is open and every entry
                        // is open. The group is then removed, so the adapter does not draw it as a
                        // row.
                        if ("管理员" == it.result.auths[0].authName) {

                            if (1 == it.result.auths[0].open && null != isAllright && 1 == isAllright) {
                                findViewById<ImageView>(R.id.switchImage).setImageResource(R.mipmap.icon_swich_no)
                                open = 1
                            } else {
                                findViewById<ImageView>(R.id.switchImage).setImageResource(R.mipmap.icon_swich_off)
                                // Reset to -1 so the next load starts undetermined again.
                                isAllright = -1
                                open = 0
                            }
                            it.result.auths.removeAt(0)
                        }


                    }

                    // The adapter receives the groups, minus the first one when it was removed
                    // above, together with the card id.
                    adapter?.setData(it.result.auths, intent.getStringExtra("userId"))

                } else {
                    ToastUtil.show(it.message)
                }
            }, {

            }
        )
    }

}
