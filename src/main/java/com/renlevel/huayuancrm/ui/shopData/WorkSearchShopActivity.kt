/*
 * Shows a paged, searchable list of goods, with a right-side drawer to filter by goods type and a
 * share dialog for each item. initView wires every control. Search, clearing the text, picking or
 * clearing a type, pull-to-refresh, the retry view and the share dialog's result all reset page to
 * 1 and call supplierGood, while load-more raises page until it reaches number. supplierGood reads
 * the shared fields typeId, keyword, pageSize and page when it builds each request, so callers set
 * them first. goodsListType fills the drawer and caches types, which the clear button uses later.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog
import com.renlevel.huayuancrm.common.utiles.dialog.ShareShopDialogFragment
import com.renlevel.huayuancrm.ui.shopData.adapter.SupplierGoodsTypeListAdapter
import com.renlevel.huayuancrm.ui.shopData.adapter.SupplierShopListAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsListBean
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsShareBean
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsShopBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsTypeListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_work_search_shop.*

import tticar.statusbar.StatusBarHelper

class WorkSearchShopActivity : BasePresenterActivity() {
    /**
     * Both adapters are created in initView and stay null until then, so the !! uses depend on
     * initView having run.
     */
    var adapterShop: SupplierShopListAdapter? = null
    var adapterTpye: SupplierGoodsTypeListAdapter? = null

    /**
     * Sent as pageSize with every goods request.
     */
    var pageSize = 30
    /**
     * 1-based page to request next. Page 1 clears the shop list before new data is set, so any
     * change of filter must reset it to 1.
     */
    var page = 1
    /**
     * Page count taken from the last successful response. Load-more compares page against it, so
     * with number 3, a load-more at page 2 fetches page 3, and a load-more at page 3 only stops
     * the spinner.
     */
    var number = 1
    /**
     * Trimmed text from the search box, or empty after the clear icon is tapped.
     */
    var keyword: String = ""
    /**
     * Empty when no type is chosen; the clear button sets it back to empty.
     */
    var typeId: String = ""
    /**
     * Type list from the last successful goodsListType call, kept so the clear button can reset
     * the drawer. It stays null if that call fails.
     */
    var types: List<SupplierGoodsTypeListBean.TypesBean>? = null


    companion object {
        /**
         * Starts the screen with no extras, so every run begins with an empty keyword and typeId.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, WorkSearchShopActivity::class.java))
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_work_search_shop
    }

    override fun initView(savedInstanceState: Bundle?) {


        // Pads the drawer's top by the status bar height on API 19 and later, so its content
        // starts below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            rel_draw.setPadding(
                0, StatusBarHelper.getStatusbarHeight(getCurrentActivity()!!),
                0, 0
            )
        }


        adapterTpye = SupplierGoodsTypeListAdapter()
        recyclerview_type_shop.layoutManager = LinearLayoutManager(getCurrentActivity())
        // Locked closed means the user cannot swipe the drawer open. It opens only through the
        // openDrawer call on rel_message, which still works while locked.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        recyclerview_type_shop.adapter = adapterTpye

        // The adapter must pass non-null id and name, since both use !!. An empty name shows the
        // all-goods label, and the list then reloads from page 1 with the new typeId.
        adapterTpye!!.setOnClickListener(object : SupplierGoodsTypeListAdapter.OnClickListenerItem {
            override fun setResurt(id: String?, name: String?) {
                if (name!!.length == 0) {
                    tv_name_type.text = "全部商品"
                } else {

                    tv_name_type.text = name
                }
                typeId = id!!
                mDrawerLayout.closeDrawer(Gravity.RIGHT)
                pull_refresh_view.showLoading()
                page = 1
                supplierGood()
            }
        })


        adapterShop = SupplierShopListAdapter()
        pull_refresh_view.showLoading()
        pull_refresh_view.setBackgroundColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.setColor(Color.parseColor("#f1f1f1"))
        pull_refresh_view.layoutManager = LinearLayoutManager(getCurrentActivity())
        // Pull-to-refresh reloads page 1 with the current filters and keeps the list on screen
        // instead of showing the loading view.
        pull_refresh_view.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                supplierGood()
            }
        })
        // Click handler for the view's retry state. It shows the loading view and reloads page 1.
        pull_refresh_view.refresh(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    pull_refresh_view.showLoading()
                    page = 1
                    supplierGood()
                }
            })

        pull_refresh_view.setLoadmoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {

                    // load the next page only while more pages remain
                    if (page < number) {
                        page++
                        supplierGood()
                    } else {
                        // Ends the load-more animation when no further page exists, since no
                        // request will finish it.
                        pull_refresh_view.finishLoadmore()
                    }
                }
            })

        top_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })


        pull_refresh_view.setAdapter(adapterShop!!)


        rel_message.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDrawerLayout.openDrawer(Gravity.RIGHT)
            }
        })

        mDrawerLayoutDismiss.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT)
            }
        })


        // Search keeps the current typeId and changes only keyword. It does not show the loading
        // view.
        bt_get_searchShop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                keyword = ed_shop_name.getText().toString()
                keyword = keyword.trim()

                page = 1

                supplierGood()
            }
        })

        im_clenal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ed_shop_name.setText("")

                keyword = ""

                page = 1

                supplierGood()
            }
        })


        // One dialog instance serves every item. Its fields are overwritten before each show, and
        // its result callback is set once below.
        val fragment = ShareShopDialogFragment.newInstance()

        // Item tap requests share data for the goods, with a blocking loading dialog. bean and its
        // goodsId must be non-null because of the !!.
        adapterShop!!.setOnClickListener(object : SupplierShopListAdapter.OnClickListenerItem {
            override fun setResult(bean: GoodsShopBean?) {
                var dia = LoadingDialog.showDialog(getCurrentActivity() as Activity)

                var map = HashMap<String, Any>()
                map["goodsId"] = bean?.goodsId!!
                Api().getInstanceGson().goodsShare(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                        Consumer<BaseResponse<GoodsShareBean>> {
                        override fun accept(t: BaseResponse<GoodsShareBean>?) {

                            // On 200 the dialog gets the goods fields plus the server's cardUrl,
                            // path and wechatId, and it shows only after all are set.
                            if (t!!.code.equals(200)) {
                                fragment.imageUrl = bean!!.goodPhoto
                                fragment.editFlag = bean.editFlag
                                fragment.title = bean.goodsName
                                fragment.content = ""
                                fragment.goodsId = bean.goodsId.toString()
                                fragment.mainPush = bean.mainPush.toString()
                                fragment.showFlag = true
                                fragment.cardUrl = t.result.cardUrl
                                fragment.url = t.result.path
                                fragment.wechatId = t.result.wechatId
                                fragment.show(supportFragmentManager, "shareShop")
                                dia.dismiss()
                            } else if (t!!.code!!.equals(500)) {
                                dia.dismiss()
                                AlertDialogUtil().show(
                                    getCurrentActivity(),
                                    "提示",
                                    t!!.message,
                                    Consumer {
                                        pull_refresh_view.showLoading()
                                        page = 1
                                        supplierGood()
                                    })

                            } else {
                                dia.dismiss()
                                ToastUtil.show(t!!.message)
                            }

                        }
                    }, object : Consumer<Throwable> {
                        // A network error only closes the loading dialog and shows no message.
                        override fun accept(t: Throwable?) {
                            dia.dismiss()
                        }

                    })
            }

        })
        // Whatever the share dialog reports, the string is ignored and the list reloads from page
        // 1.
        fragment.setResultItem(object : Consumer<String> {
            override fun accept(t: String?) {
                page = 1
                pull_refresh_view.showLoading()
                supplierGood()
            }
        })


        // Resets only the type filter, keeping keyword. The drawer list is restored from the
        // cached types, which may be null if loading them failed.
        btn_clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tv_name_type.text = "全部商品"


                adapterTpye!!.setData(types)
                pull_refresh_view.showLoading()
                typeId = ""
                mDrawerLayout.closeDrawer(Gravity.RIGHT)
                page = 1
                supplierGood()
            }
        })

        // Both requests start at once with no ordering between them, so the goods list can arrive
        // before the type list.
        supplierGood()
        goodsListType()
    }

    /**
     * Loads the goods types for the drawer. A non-200 code shows a toast, and a thrown error is
     * dropped silently.
     */
    private fun goodsListType() {
        Api().getInstanceGson().goodsListType()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Consumer<BaseResponse<SupplierGoodsTypeListBean>> {
                override fun accept(t: BaseResponse<SupplierGoodsTypeListBean>?) {

                    if (t!!.code.equals(200)) {

                        types = t.result.types
                        adapterTpye!!.setData(t.result.types)


                    } else {
                        ToastUtil.show(t!!.message)
                    }

                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                }

            })
    }


    /**
     * Loads one page with the current filters and handles the result on the main thread.
     * Concurrent calls are not cancelled, so responses are applied in the order they arrive.
     */
    fun supplierGood() {
        var map = HashMap<String, Any>()
        map["typeId"] = typeId
        map["keyword"] = keyword
        map["pageSize"] = pageSize
        map["pageNum"] = page
        Api().getInstanceGson().goodsList(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Consumer<BaseResponse<GoodsListBean>> {
                override fun accept(t: BaseResponse<GoodsListBean>?) {
                    pull_refresh_view.finishLoading()
                    if (t!!.code.equals(200)) {
                        // Updated on every success, so load-more limits follow the latest filter.
                        number = t.result.goodsPage.pages

                        // Shows the total number of matching goods, not the number loaded so far.
                        tv_name_num.text = "共" + t.result.goodsPage.total + "个商品"
                        // On page 1 the old results are cleared before setData. Later pages skip
                        // the clear and add to what is already shown.
                        if (page == 1) {
                            adapterShop!!.list.clear()
                        }

                        // An empty first page switches to the empty view. setData still runs with
                        // the empty list.
                        if (page == 1 && t.result.goodsPage.list.size == 0) {

                            pull_refresh_view.showEmpty("", "shop")
                        }

                        adapterShop!!.setData(t.result.goodsPage.list)


                    } else {
                        // A failure code replaces the list with an empty view carrying the server
                        // message and also shows it as a toast.
                        pull_refresh_view.showEmpty(t!!.message)

                        ToastUtil.show(t!!.message)
                    }

                    // Stops the pull-to-refresh indicator whatever the response code.
                    pull_refresh_view.finishRefresh()

                }
            }, object : Consumer<Throwable> {
                // On a thrown error both indicators stop and the error view shows, and its retry
                // reloads page 1.
                override fun accept(t: Throwable?) {
                    pull_refresh_view.finishRefresh()
                    pull_refresh_view.finishLoading()


                    pull_refresh_view.showError(t)

                }

            })

    }


}
