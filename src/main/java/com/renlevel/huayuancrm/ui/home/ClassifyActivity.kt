/*
 * initView sets up the parent list and its click handler, then the child grid, then calls
 * loadCategories. loadCategories fills the banner and the parent list, then calls showParent for
 * the first category. showParent empties the grid before each categoryChild request, then shows
 * either the children or the empty text. Both requests are registered through addDisposable from
 * BasePresenterActivity, which owns their lifetime.
 */
package com.renlevel.huayuancrm.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.home.fragment.adapter.BannerClassifyAdapter
import com.renlevel.huayuancrm.ui.home.fragment.adapter.ClassifyAdapter
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryBean
import com.renlevel.huayuancrm.ui.home.fragment.event.CategoryChildBean
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_classify.*

/**
 * Goods categories. The left column lists the top categories (category, ClassifyAdapter; the
 * first one starts selected), with the category banners above the right side. Picking a top
 * category loads its sub-categories (categoryChild) into a three-column grid; a sub-category opens
 * SearchClassifyActivity with its id and name.
 */
class ClassifyActivity : BasePresenterActivity() {

    companion object {
        fun open(activity: Activity) {
            activity.startActivity(Intent(activity, ClassifyActivity::class.java))
        }
    }

    // Nullable but set at the start of initView; every later use relies on that with !!.
    private var parentAdapter: ClassifyAdapter? = null
    // Created with the activity, so it already exists when the grid is wired and whenever a
    // request returns.
    private val childAdapter = ChildTypeAdapter()

    override fun getContentView(): Int {
        return R.layout.activity_classify
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "全部分类")

        parentAdapter = ClassifyAdapter()
        rv_classify_parent.layoutManager = LinearLayoutManager(this)
        rv_classify_parent.adapter = parentAdapter
        parentAdapter!!.setOnClickListenerItem { model ->
            val picked = (model as ClassifyAdapter.ClassifyModel).data
            // Selection uses identity (===): only the tapped bean is marked selected and all
            // others are cleared, then the whole list is redrawn.
            for (type in parentAdapter!!.list) {
                type.setSelect(type === picked)
            }
            parentAdapter!!.notifyDataSetChanged()
            showParent(picked)
        }

        rv_classify_child.layoutManager = GridLayoutManager(this, 3)
        rv_classify_child.adapter = childAdapter

        loadCategories()
    }

    private fun loadCategories() {
        addDisposable(Api().instanceGson.category()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<CategoryBean> ->
                if (response.code != 200 || response.result == null) {
                    ToastUtil.show(response.message)
                    return@subscribe
                }
                val banners = response.result.bannerList
                if (banners != null && banners.isNotEmpty()) {
                    // A typed lookup of the same banner view, so setAdapter gets its data and
                    // adapter types.
                    val banner = findViewById<Banner<CategoryBean.BannerListBean, BannerClassifyAdapter>>(R.id.banner_classify)!!
                    banner.visibility = View.VISIBLE
                    banner.setAdapter(BannerClassifyAdapter(banners))
                    banner.setIndicator(CircleIndicator(this))
                    banner.start()
                } else {
                    banner_classify.visibility = View.GONE
                }
                // A null typeList counts as empty, which shows the empty text in place of the
                // grid.
                val types = response.result.typeList ?: ArrayList()
                parentAdapter!!.clear()
                parentAdapter!!.setData(types)
                if (types.isEmpty()) {
                    showEmpty()
                } else {
                    // Loads only the first category's children; no select flag is changed here.
                    showParent(types[0])
                }
            }, {
                Log.d("Classify", "category", it)
                ToastUtil.show("分类加载失败")
            }))
    }

    private fun showParent(type: CategoryBean.TypeListBean) {
        tv_classify_title.text = type.typeName ?: ""
        // Empties the grid before the request, so the old category's children never show under the
        // new title.
        childAdapter.setData(ArrayList())
        val map = HashMap<String, Any>()
        // Example: typeId 12 is sent as "12"; a null typeId is sent as an empty string.
        map["typeId"] = type.typeId?.toString() ?: ""
        addDisposable(Api().instanceGson.categoryChild(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse<CategoryChildBean> ->
                if (response.code == 200) {
                    // A 200 reply with no result is treated as no children and shows the empty
                    // text.
                    val children = response.result?.typeList ?: ArrayList()
                    childAdapter.setData(children)
                    if (children.isEmpty()) {
                        showEmpty()
                    } else {
                        tv_classify_empty.visibility = View.GONE
                        rv_classify_child.visibility = View.VISIBLE
                    }
                } else {
                    // A non-200 reply only shows a toast; the grid was already emptied above.
                    ToastUtil.show(response.message)
                }
            }, {
                // Failures here are only logged, with no toast, unlike loadCategories.
                Log.d("Classify", "categoryChild", it)
            }))
    }

    private fun showEmpty() {
        rv_classify_child.visibility = View.GONE
        tv_classify_empty.visibility = View.VISIBLE
    }

    /**
     * Sub-category cell: its name; a tap searches the goods of that sub-category.
     */
    private class ChildTypeAdapter : RecyclerView.Adapter<ChildTypeAdapter.Holder>() {
        /**
         * Always replaced as a whole by setData, never changed in place.
         */
        private var items: List<CategoryChildBean.TypeListBean> = ArrayList()

        fun setData(data: List<CategoryChildBean.TypeListBean>) {
            items = data
            notifyDataSetChanged()
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.tv_classify_child)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_classify_activity_child, parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.name.text = item.typeName ?: ""
            holder.itemView.setOnClickListener {
                // Passes the id as a string and the name, each as an empty string when null.
                SearchClassifyActivity.open(it.context, item.typeId?.toString() ?: "", item.typeName ?: "")
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
