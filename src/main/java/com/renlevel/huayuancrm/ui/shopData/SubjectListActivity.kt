/*
 * Shows a server-provided list of subjects. open starts it with title and eventId extras. initView
 * sets the title and back button, attaches a SubjectListAdapter to recyclerView, and sends the
 * eventId as bannerId through indexSubject. The response is handled on the main thread, where it
 * either fills the adapter or switches t_status_view to its empty or error state.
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
class SubjectListActivity : BasePresenterActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_subject_list
    }

    // Assigned in initView before the request is sent, so the non-null assertions in the response
    // callback can rely on it.
    var adapter: SubjectListAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(currentActivity, intent.getStringExtra("title"))
        Util.setTopLeftClick(currentActivity)
        adapter = SubjectListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(currentActivity)
        recyclerView.adapter = adapter
        // Null when the activity is started without this extra; the map then stays empty and no
        // bannerId is sent.
        val eventId: String? = intent.getStringExtra("eventId")
        val map = HashMap<String, String>()
        if (eventId != null) {
            map["bannerId"] = eventId
        }

        Api().getInstanceGson()
            .indexSubject(Util.encodeGson(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<IndexSubjectBean>> {
                // Called for every delivered response, before the code decides between showing the
                // list and the empty state.
                t_status_view.finish()
                if (it.code == 200) {
                    // A code of 200 with at least one subject is the only case that fills the
                    // list; an empty list shows the empty state instead.
                    if (it.result.subjectList.size > 0) {
                        adapter!!.clear()
                        adapter!!.setSubjectList(it.result.subjectList)
                        adapter!!.notifyDataSetChanged()
                    } else {
                        t_status_view.showEmpty("")
                    }
                } else {
                    // A non-200 code shows the empty state and also toasts the server's message.
                    t_status_view.showEmpty("")
                    ToastUtil.show(it.message)
                }
            }, Consumer {
                // On a failed request the throwable goes to the status view, provided the view can
                // still be found.
                if (t_status_view != null) {
                    t_status_view.showError(it)
                }
            })
    }

    companion object {
        /**
         * initView reads both extras back: title for the header, and eventId as the bannerId of
         * the request.
         */
        fun open(context: Context, eventId: String, title: String) {
            val i = Intent(context, SubjectListActivity::class.java)
            i.putExtra("eventId", eventId)
            i.putExtra("title", title)
            context.startActivity(i)
        }
    }
}
