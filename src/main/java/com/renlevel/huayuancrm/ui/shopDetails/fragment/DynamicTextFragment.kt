/*
 * Loads the supplier dynamics for `companyId` one page at a time and shows them in a refreshable,
 * load-more list backed by `DynamicTextAdapter`. The fields `page` and `number` are shared between
 * the refresh, retry and load-more listeners and the response handler in `liveListPage`. Set
 * `companyId` before `initView` runs, because the first request goes out there.
 */
package com.renlevel.huayuancrm.ui.shopDetails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterFragment
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopDetails.adapter.DynamicTextAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_dynamic_text.*

// 动态
class DynamicTextFragment : BasePresenterFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )= inflater.inflate(R.layout.fragment_dynamic_text, container, false)

    // The adapter has to be assigned before the first `liveListPage` call, because the success
    // callback dereferences it with `!!`.
    override fun initView(view: View, savedInstanceState: Bundle?) {
        recyclerview.showLoading()
        recyclerview.layoutManager = LinearLayoutManager(currentActivity)
        adapter = DynamicTextAdapter()
        recyclerview.adapter = adapter!!
        liveListPage()
        recyclerview.setOnRefreshListener {
            // Going back to page 1 makes the response handler clear the existing items before it
            // adds the new ones.
            page = 1
            liveListPage()
        }
        recyclerview.refresh(View.OnClickListener {
            recyclerview.showLoading()
            liveListPage()
        })
        recyclerview.setLoadmoreListener {
            // `number` is the page count from the last response. For example, when page is 3 and
            // number is 3, no request is sent and only the load-more state is finished.
            if (page < number){
                page++
                liveListPage()
            }else{
                recyclerview.finishLoadmore()
            }
        }
    }

    var adapter:DynamicTextAdapter?=null

    var companyId = ""
    var pageSize = 30
    var page = 1
    // It starts at 1, so load-more does nothing until a response reports more pages.
    var number = 1

    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        // Clearing disposes pending requests, so their callbacks cannot touch the synthetic views
        // after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }


    fun liveListPage(){
        val parameters = HashMap<String, Any>()
        parameters["pageSize"] = pageSize
        parameters["pageNum"] = page
        parameters["companyId"] = companyId
        disposables.add(Api().instanceGson.supplierDynamic(
            Util.encodeGson(parameters)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            recyclerview.finishLoading()
            if (it.code == 200) {
                // The page count is updated on every 200 response, even one that returns an empty
                // list.
                number = it.result.dynamics.pages
                if (it.result.dynamics.list.size > 0) {
                    if (page == 1) {
                        // Only a page-1 response clears the list, so a load-more response is given
                        // to `setData` without clearing first.
                        adapter!!.clear()
                    }
                    adapter!!.setDataCompanyId(companyId)
                    adapter!!.setData(it.result.dynamics.list)
                } else {
                    // An empty later page leaves the items already shown, and only an empty first
                    // page shows the empty state.
                    if (page == 1) {
                        recyclerview.showEmpty("")
                    }
                }
            }
            // This runs for every response, including ones whose code is not 200, and those change
            // nothing else.
            recyclerview.finishRefresh()
        }, {
            recyclerview.finishRefresh()
            recyclerview.showError(it)
        }))
    }


}
