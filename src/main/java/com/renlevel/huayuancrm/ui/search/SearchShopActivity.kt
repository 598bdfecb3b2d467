/*
 * Search entry screen with a text box and two 3-column chip grids: searchNameAdapter shows
 * keywords fetched from the server, and searchNameAdapter2 shows the search history kept by
 * FastData. Typing and pressing the button, or tapping a chip in either grid, first stores the
 * term through FastData.setSearch and then opens SearchActivity with it. The history grid is
 * reloaded in initView, in onResume and after the clear-history icon is tapped, so terms saved
 * before leaving appear on return. A TextWatcher shows the clear-text icon only while the trimmed
 * input is non-empty.
 */
package com.renlevel.huayuancrm.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.ui.search.adapter.SearchNameAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_search_shop.*

class SearchShopActivity : BasePresenterActivity() {

    companion object {
        /**
         * The context is nullable; with null, the Intent is built but nothing is started.
         */
        fun open(context: Context?) {
            val intent = Intent(context, SearchShopActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_search_shop
    }

    override fun initView(savedInstanceState: Bundle?) {

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // searchNameAdapter is filled by setData from the server; searchNameAdapter2 is filled
        // from FastData history.
        searchNameAdapter = SearchNameAdapter()
        searchNameAdapter2 = SearchNameAdapter()

        val layoutManager = GridLayoutManager(recyclerview_item.context, 3)
        val layoutManager2 = GridLayoutManager(recyclerview_item.context, 3)
        recyclerview.layoutManager = layoutManager
        recyclerview_item.layoutManager = layoutManager2
        recyclerview.adapter = searchNameAdapter
        recyclerview_item.adapter = searchNameAdapter2
        // Seeds the history grid now; onResume reloads it on every return to this screen.
        val searchName = FastData.getSearchName()
        searchNameAdapter2!!.setData(searchName)

        bt_get_searchShop.setOnClickListener {
            val trim = ed_search.text.toString().trim()
            // Whitespace-only input is trimmed to empty here, so it is rejected with a toast and
            // nothing is saved or opened.
            if (trim.isEmpty()) {
                ToastUtil.show("请输入搜索的名称")
                return@setOnClickListener
            }
            // The term is saved before SearchActivity opens, so onResume finds it in the history
            // on return.
            FastData.setSearch(trim)
            SearchActivity.open(currentActivity, trim)
        }

        setData()

        // Both chip listeners do the same thing: copy the name into the box, save it, then open
        // SearchActivity.
        searchNameAdapter2!!.setOnClickListener(object : SearchNameAdapter.OnClickListenerItem {
            override fun setResurt(name: String) {
                ed_search.setText("" + name)
                FastData.setSearch(name)
                SearchActivity.open(currentActivity, name)
            }
        })

        searchNameAdapter!!.setOnClickListener(object : SearchNameAdapter.OnClickListenerItem {
            override fun setResurt(name: String) {
                ed_search.setText("" + name)
                FastData.setSearch(name)
                SearchActivity.open(currentActivity, name)
            }
        })

        im_cel.setOnClickListener {
            // Clears the stored history, then reads it back so the grid shows whatever FastData
            // now returns.
            FastData.clearSearch()
            val searchName = FastData.getSearchName()
            searchNameAdapter2!!.setData(searchName)
        }

        im_clenal.setOnClickListener {
            ed_search.setText("")
        }

        ed_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Reads the field instead of the callback argument; a blank result hides the clear
                // icon without removing its space.
                val s1 = ed_search?.text.toString()
                if (TextUtils.isEmpty(s1.trim())) {
                    im_clenal.visibility = View.INVISIBLE
                } else {
                    im_clenal.visibility = View.VISIBLE
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


    }

    // Assigned in initView; the later uses with !! require initView to have run first.
    var searchNameAdapter: SearchNameAdapter? = null
    var searchNameAdapter2: SearchNameAdapter? = null

    fun setData() {
        // The response is observed on the main thread because it updates the adapter; only code
        // 200 changes the grid, and errors are dropped.
        Api().getInstanceGson().searchKeyword().observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            if (it.code == 200) {
                searchNameAdapter!!.setData(it.result.keywords)
            }

        }, Consumer {

        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads history each time the screen resumes, picking up terms saved by the search paths
        // above.
        val searchName = FastData.getSearchName()
        searchNameAdapter2!!.setData(searchName)


    }



}
