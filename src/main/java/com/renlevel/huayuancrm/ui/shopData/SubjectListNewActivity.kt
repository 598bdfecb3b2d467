/*
 * Shows a list of subjects in the same activity_subject_list layout, started through open with
 * title and eventId extras. initView wires a SubjectListAdapter into recyclerView and builds a
 * request map. That map goes through Util.encodeGson to indexNewSubject. The main-thread callback
 * either fills the adapter or puts t_status_view into an empty or error state.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseResponse
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.SubjectListAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.IndexSubjectBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_subject_list.*

/**
 * 功能：专题列表
 */
class SubjectListNewActivity : BasePresenterActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_subject_list
    }

    // Set in initView before the request is issued, which the !! uses in the callback depend on.
    var adapter: SubjectListAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, intent.getStringExtra("title"))
        Util.setTopLeftClick(currentActivity)
        adapter = SubjectListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(currentActivity)
        recyclerView.adapter = adapter
        val eventId: String? = intent.getStringExtra("eventId")
        // Values are typed Any so that the map can hold a number.
        val map = HashMap<String, Any>()
        if (eventId != null) {
            // The eventId only decides whether bannerId is present; its value is the number 11,
            // not the eventId itself.
            map["bannerId"] = 11
        }

        Api().getInstanceGson()
            .indexNewSubject(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<IndexSubjectBean>> {
                // Runs for every delivered response, before the list-or-empty branch.
                t_status_view.finish()
                if (it.code == 200) {
                    // The list is filled only when the code is 200 and at least one subject came
                    // back; otherwise the empty state is shown.
                    if (it.result.subjectList.size > 0) {
                        adapter!!.clear()
                        adapter!!.setSubjectList(it.result.subjectList)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        t_status_view.showEmpty("")
                    }
                } else {
                    // Non-200 codes show the empty state plus a toast with the server message.
                    t_status_view.showEmpty("")
                    ToastUtil.show(it.message)
                }
            }, Consumer {
                // Errors reach the status view only if the view can still be found.
                if (t_status_view != null) {
                    t_status_view.showError(it)
                }
            })
    }

    companion object {
        fun open(context: Context, eventId: String, title: String) {
            val i = Intent(context, SubjectListNewActivity::class.java)
            i.putExtra("eventId", eventId)
            i.putExtra("title", title)
            context.startActivity(i)
        }
    }
}
