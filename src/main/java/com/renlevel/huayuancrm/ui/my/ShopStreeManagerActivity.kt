/*
 * Lists the user's saved shop numbers and lets them add one by picking a building, then a floor,
 * then a street, then a shop number, each level fetched from the server with the ids chosen above
 * it. One picker adapter shows mList, which is refilled from whichever per-level list listPosition
 * points at, so the con_1 to con_3 tabs can go back to an earlier level without fetching it again.
 * A second adapter shows the saved numbers and is refreshed after each add or delete. Every
 * request delivers on the main thread and writes into the shared selection fields that addStreet
 * later sends.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.LogUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.SelectStreetAdapter
import com.renlevel.huayuancrm.ui.my.adapter.ShopStreetManagerAdapter
import com.renlevel.huayuancrm.ui.my.bean.GardenAreaBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 商铺号管理
 * */
class ShopStreeManagerActivity : BasePresenterActivity() {

    /**
     * Picker adapter built over mList; every level change refills mList in place and notifies this
     * adapter rather than handing it a new list.
     */
    var adapter: SelectStreetAdapter? = null
    /**
     * Adapter for the saved shop numbers held in mBillList.
     */
    var mAdapter: ShopStreetManagerAdapter? = null
    var type: Int? = 0
    var page: Int? = 1
    var number: Int? = 1
    /**
     * Rows currently shown in the picker, always a copy of mFlootList, mStreetList or mHouseList.
     * A tapped position indexes this list and is then reused on the matching level list, which
     * works because the two hold the same rows in the same order.
     */
    var mList = ArrayList<GardenAreaBean>()
    /**
     * Last floor, street and shop-number results, kept so a tab can restore its level without a
     * request.
     */
    var mFlootList = ArrayList<GardenAreaBean>()
    var mStreetList = ArrayList<GardenAreaBean>()
    var mHouseList = ArrayList<GardenAreaBean>()
    /**
     * Saved shop numbers from getShopNo, replaced whole on each refresh.
     */
    var mBillList = ArrayList<GardenAreaBean>()
    /**
     * Building ids of the first two getArea results, bound to rb_1 and rb_2 in that order.
     */
    var buildingId_0: String? = ""
    var buildingId_1: String? = ""


    /**
     * Current selection: names and ids for building, floor, street and asset, all sent together by
     * addStreet. Picking a higher level clears the ids below it so an old choice cannot be saved
     * with a new parent.
     */
    var floor: String? = ""
    var floorId: String? = ""
    var buildingId: String? = ""
    var street: String? = ""
    var streetId: String? = ""
    var building: String? = ""
    /**
     * Id of the row the user confirmed for deletion, read by deletStreetNo.
     */
    var shopId: String? = ""
    /**
     * Picker level: 0 for floors, 1 for streets, 2 for shop numbers. It decides which tab is
     * restored and how onItemClick treats a tap.
     */
    var listPosition: Int? = 0
    var assetsId: String? = ""
    var assets: String? = ""
    var areaName: String? = ""

    companion object {
        /**
         * Starts the screen, passing type as the "type" extra.
         */
        fun open(context: Context, type: Int = 0) {
            val intent = Intent(context, ShopStreeManagerActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_shop_street_manager
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "商铺号管理")
        // The add overlay starts hidden and only tv_add shows it.
        findViewById<ConstraintLayout>(R.id.layout_view).visibility = View.GONE

        // Both requests are async. Their results are delivered on the main thread after initView
        // returns, so mAdapter and adapter, created further down, already exist when the callbacks
        // run.
        getStreetList()
        getArea()

        adapter = SelectStreetAdapter(getCurrentActivity(), mList)
        val layoutManager = LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_1).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_1).adapter = adapter

        findViewById<TextView>(R.id.tv_add)?.setOnClickListener {
            findViewById<ConstraintLayout>(R.id.layout_view).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // Saving needs asset, street and floor ids. If any is empty the tap does nothing and
            // the overlay stays open. Otherwise the overlay closes at once, before the server
            // answers.
            if (!TextUtils.isEmpty(assetsId) && !TextUtils.isEmpty(streetId) && !TextUtils.isEmpty(floorId)) {
                addStreet()
                findViewById<ConstraintLayout>(R.id.layout_view).visibility = View.GONE
            }
        }
        // Tapping view_0 closes the overlay but keeps the current selection for the next time it
        // opens.
        findViewById<View>(R.id.view_0)?.setOnClickListener {
            findViewById<ConstraintLayout>(R.id.layout_view).visibility = View.GONE
        }

        mAdapter = ShopStreetManagerAdapter()

        val layoutManager1 = LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.pull_refresh_view).layoutManager = layoutManager1
        findViewById<RecyclerView>(R.id.pull_refresh_view).adapter = mAdapter
        mAdapter?.setItemClick(object : ShopStreetManagerAdapter.SelctClickListener {
            override fun onItemClick(item: GardenAreaBean?) {

            }

            override fun onItemDelete(item: GardenAreaBean?) {
                // Only the second callback acts: it records the row id and sends the delete. The
                // first callback is empty.
                AlertDialogUtil().showCommndDialog(this@ShopStreeManagerActivity.getCurrentActivity(), "", "" + "确定要删除此商户号？", "确认", "取消", Consumer {

                }, Consumer {
                    shopId = item?.id.toString()
                    deletStreetNo()
                })
            }

        })
        // Switching building copies the cached id, highlights this button and reloads floors.
        // Floor, street and asset choices stay as they were until new taps overwrite them.
        findViewById<RadioButton>(R.id.rb_1)?.setOnClickListener {
            buildingId = buildingId_0
            building = findViewById<RadioButton>(R.id.rb_1).text.toString()
            findViewById<RadioButton>(R.id.rb_1).setTextColor(Color.parseColor("#DF0101"))
            findViewById<RadioButton>(R.id.rb_2).setTextColor(Color.parseColor("#000000"))
            loadFloor()
        }
        findViewById<RadioButton>(R.id.rb_2)?.setOnClickListener {
            buildingId = buildingId_1
            building = findViewById<RadioButton>(R.id.rb_2).text.toString()
            findViewById<RadioButton>(R.id.rb_2).setTextColor(Color.parseColor("#DF0101"))
            findViewById<RadioButton>(R.id.rb_1).setTextColor(Color.parseColor("#000000"))
            loadFloor()
        }
        // Floor tab: restores the cached floor list and resets the picker only when another level
        // is showing, so a repeat tap keeps the list as it is.
        findViewById<ConstraintLayout>(R.id.con_1)?.setOnClickListener {

            findViewById<TextView>(R.id.tv_title).text = "请选择楼层"
            if (listPosition != 0) {
                listPosition = 0
                mList.clear()
                mList.addAll(mFlootList)
                adapter?.init(false)
                adapter?.notifyDataSetChanged()
            }

            findViewById<TextView>(R.id.tv_3).setTextColor(Color.parseColor("#DF0101"))
            findViewById<TextView>(R.id.tv_4).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.tv_5).setTextColor(Color.parseColor("#000000"))

        }
        // Street tab: same pattern, restoring mStreetList as level 1.
        findViewById<ConstraintLayout>(R.id.con_2)?.setOnClickListener {

            findViewById<TextView>(R.id.tv_title).text = "请选择街道"
            if (listPosition != 1) {
                listPosition = 1
                mList.clear()
                mList.addAll(mStreetList)
                adapter?.init(false)
                adapter?.notifyDataSetChanged()
            }

            findViewById<TextView>(R.id.tv_3).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.tv_4).setTextColor(Color.parseColor("#DF0101"))
            findViewById<TextView>(R.id.tv_5).setTextColor(Color.parseColor("#000000"))

        }
        // Shop-number tab: same pattern, restoring mHouseList as level 2.
        findViewById<ConstraintLayout>(R.id.con_3)?.setOnClickListener {

            findViewById<TextView>(R.id.tv_title).text = "请选择商铺号"
            if (listPosition != 2) {
                listPosition = 2
                mList.clear()
                mList.addAll(mHouseList)
                adapter?.init(false)
                adapter?.notifyDataSetChanged()
            }

            findViewById<TextView>(R.id.tv_3).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.tv_4).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.tv_5).setTextColor(Color.parseColor("#DF0101"))

        }
        // A tap marks the row checked in its level list and advances the cascade. Levels 0 and 1
        // fetch the next level, while level 2 only records the asset.
        adapter?.setOnItemClickListener(object : SelectStreetAdapter.OnItemClickListener {
            // isLast is not used by this handler.
            override fun onItemClick(position: Int, isLast: Boolean) {

                when (listPosition) {
                    0 -> {//区域
                        findViewById<RadioGroup>(R.id.rg_0).visibility = View.GONE
                        areaName = mList.get(position).name
                        findViewById<ConstraintLayout>(R.id.con_1).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.con_2).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.con_3).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tv_3).text = areaName
                        findViewById<TextView>(R.id.tv_3).setTextColor(Color.parseColor("#000000"))
                        findViewById<TextView>(R.id.tv_4).setTextColor(Color.parseColor("#DF0101"))
                        findViewById<TextView>(R.id.tv_5).setTextColor(Color.parseColor("#000000"))

                        // Picking a floor resets both progress icons, since street and shop are
                        // not yet chosen for it.
                        findViewById<ImageView>(R.id.iv_1).setImageResource(R.mipmap.ic_unselct_line)
                        findViewById<ImageView>(R.id.iv_3).setImageResource(R.mipmap.ic_unselct_line)

                        // The street is reset only when the floor changes. Example: with floorId
                        // "F1" stored, tapping F1 again keeps streetId; tapping F2 stores F2 and
                        // clears streetId, so Save stays blocked until a street is picked.
                        // assetsId is not cleared here.
                        if (TextUtils.isEmpty(floorId) || floorId != mList[position].floorId) {

                            floorId = mList[position].floorId
                            floor = mList[position].name
                            findViewById<TextView>(R.id.tv_4).text = "请选择街道"
                            findViewById<TextView>(R.id.tv_title).text = "请选择街道"
                            buildingId = mList.get(position).buildingId
                            streetId = ""
                        }
                        // mList.addAll copies references, so setting is_check on the cached rows
                        // also changes the rows mList shows.
                        for (item in mFlootList) {
                            item.is_check = false
                        }
                        mFlootList.get(position).is_check = true
                        // Streets are reloaded even when the same floor is tapped again.
                        loadStreet()
                    }

                    1 -> {//街道
                        findViewById<RadioGroup>(R.id.rg_0).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.con_1).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.con_2).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.con_3).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tv_4).text = mList.get(position).streetName

                        // A chosen street fills the first progress icon, while the second stays
                        // empty until a shop number is picked.
                        findViewById<ImageView>(R.id.iv_1).setImageResource(R.mipmap.ic_circle_pay_0)
                        findViewById<ImageView>(R.id.iv_3).setImageResource(R.mipmap.ic_unselct_line)

                        // A new street also takes floorId and buildingId from its own row and
                        // clears assetsId, so a shop number from the old street cannot be saved.
                        if (TextUtils.isEmpty(streetId) || streetId != mList[position].streetId) {

                            floorId = mList[position].floorId
                            buildingId = mList.get(position).buildingId
                            streetId = mList[position].streetId
                            street = mList[position].streetName

                            assetsId = ""
                            findViewById<TextView>(R.id.tv_title).text = "请选择商铺号"
                            findViewById<TextView>(R.id.tv_5).text = "请选择商铺号"

                        }

                        findViewById<TextView>(R.id.tv_3).setTextColor(Color.parseColor("#000000"))
                        findViewById<TextView>(R.id.tv_4).setTextColor(Color.parseColor("#000000"))
                        findViewById<TextView>(R.id.tv_5).setTextColor(Color.parseColor("#DF0101"))

                        for (item in mStreetList) {
                            item.is_check = false
                        }
                        mStreetList.get(position).is_check = true
                        // Fetches shop numbers for the current building, floor and street; on
                        // success the picker moves to level 2.
                        getHouse()
                    }
                    // Last level: no request, only the asset id and doorplate are stored for
                    // addStreet.
                    2 -> {//商铺号
                        findViewById<RadioGroup>(R.id.rg_0).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.con_1).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.con_2).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.con_3).visibility = View.VISIBLE

                        assetsId = mList.get(position).assetId
                        assets = mList.get(position).doorplate

                        findViewById<TextView>(R.id.tv_5).text = mList.get(position).doorplate

                        findViewById<ImageView>(R.id.iv_1).setImageResource(R.mipmap.ic_circle_pay_0)
                        findViewById<ImageView>(R.id.iv_3).setImageResource(R.mipmap.ic_circle_pay_0)

                        findViewById<TextView>(R.id.tv_3).setTextColor(Color.parseColor("#000000"))
                        findViewById<TextView>(R.id.tv_4).setTextColor(Color.parseColor("#000000"))
                        findViewById<TextView>(R.id.tv_5).setTextColor(Color.parseColor("#DF0101"))

                        for (item in mHouseList) {
                            item.is_check = false
                        }
                        mHouseList.get(position).is_check = true
                    }
                }
                // Redraws the picker so the new check marks show.
                adapter?.notifyDataSetChanged()
            }

        })
    }

    /**
     * Fills the two building buttons from the first two results and makes the first one the
     * default building, then loads its floors. With fewer than two results nothing changes and no
     * floors load.
     */
    fun getArea() {
        Api().getInstanceGson().getArea().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<List<GardenAreaBean>>> {
            if (it.code == 200) {
                if (it.result.size >= 2) {
                    findViewById<RadioButton>(R.id.rb_1).text = it.result.get(0).name
                    findViewById<RadioButton>(R.id.rb_2).text = it.result.get(1).name

                    building = it.result.get(0).name
                    buildingId = it.result.get(0).buildingId
                    buildingId_0 = it.result.get(0).buildingId
                    buildingId_1 = it.result.get(1).buildingId
                    loadFloor()
                }
            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
            // Request failures are only logged, with no message to the user; the other methods
            // handle failures the same way.
            LogUtil.d("throwable" + it.toString())
        })
    }

    /**
     * Loads the floors of buildingId into mFlootList and shows them as level 0. An empty result
     * leaves the previous list and level in place. A null id is sent as the text "null", because
     * Kotlin string concatenation turns null into "null".
     */
    fun loadFloor() {
        var map = HashMap<String, String>()
        map.put("buildingId", "" + buildingId)
        Api().getInstanceGson().getFloor(Util.encodeGson(map)!!).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<List<GardenAreaBean>>> {
            if (it.code == 200) {
                if (it.result.isNotEmpty()) {
                    listPosition = 0
                    mFlootList.clear()
                    mFlootList.addAll(it.result)
                    mList.clear()
                    mList.addAll(mFlootList)
                    adapter?.init(false)
                    adapter?.notifyDataSetChanged()
                }
            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
            LogUtil.d("throwable" + it.toString())
        })
    }

    /**
     * Loads the streets of the current building and floor as level 1. Unlike loadFloor, an empty
     * result still replaces the list, and a non-200 code shows nothing to the user.
     */
    fun loadStreet() {
        var map = HashMap<String, String>()
        map.put("buildingId", "" + buildingId)
        map.put("floorId", "" + floorId)
        Api().getInstanceGson().getStreet(Util.encodeGson(map)!!).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<List<GardenAreaBean>>> {
            if (it.code == 200) {
                listPosition = 1
                mStreetList.clear()
                mStreetList.addAll(it.result)
                mList.clear()
                mList.addAll(mStreetList)
                adapter?.init(false)
                adapter?.notifyDataSetChanged()
            }
        }, Consumer {
            LogUtil.d("throwable" + it.toString())
        })
    }

    /**
     * Loads the shop numbers of the current building, floor and street as level 2, or shows the
     * server message on failure.
     */
    fun getHouse() {
        var map = HashMap<String, String>()
        map.put("buildingId", "" + buildingId)
        map.put("floorId", "" + floorId)
        map.put("streetId", "" + streetId)
        Api().getInstanceGson().getHouse(Util.encodeGson(map)!!).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<List<GardenAreaBean>>> {
            if (it.code == 200) {
                listPosition = 2
                mHouseList.clear()
                mHouseList.addAll(it.result)
                mList.clear()
                mList.addAll(mHouseList)
                adapter?.init(false)
                adapter?.notifyDataSetChanged()
            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
            LogUtil.d("throwable" + it.toString())
        })
    }

    /**
     * Sends every selected name and id at once, each as a string. On success the picker stays at
     * level 2 and the saved list is fetched again so the new number appears.
     */
    fun addStreet() {
        var map = HashMap<String, String>()
        map.put("building", "" + building)
        map.put("buildingId", "" + buildingId)
        map.put("floor", "" + floor)
        map.put("floorId", "" + floorId)
        map.put("street", "" + street)
        map.put("streetId", "" + streetId)
        map.put("asset", "" + assets)
        map.put("assetId", "" + assetsId)
        Api().getInstanceGson().addShop(Util.encodeGson(map)!!).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<Any>> {
            if (it.code == 200) {
                listPosition = 2
                ToastUtil.show("商户号添加成功")
                getStreetList()
            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
            LogUtil.d("throwable" + it.toString())
        })
    }

    /**
     * Replaces mBillList with the server's saved numbers and hands it to mAdapter. It runs at
     * start and after each successful add or delete.
     */
    fun getStreetList() {
        Api().getInstanceGson().getShopNo().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<List<GardenAreaBean>>> {
            if (it.code == 200) {
                mBillList.clear()
                mBillList.addAll(it.result)
                mAdapter?.setNewData(mBillList)
            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
            LogUtil.d("throwable" + it.toString())
        })
    }

    /**
     * Deletes the shop number whose id is in shopId, then refreshes the saved list on success.
     */
    fun deletStreetNo() {
        var map = HashMap<String, String>()
        map.put("shopId", "" + shopId)
        Api().getInstanceGson().deleteShopNo(Util.encodeGson(map)!!).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<BaseResponse<Any>> {
            if (it.code == 200) {
                getStreetList()
                ToastUtil.show("删除成功")
            } else {
                ToastUtil.show(it.message)
            }
        }, Consumer {
            LogUtil.d("throwable" + it.toString())
        })
    }
}
