/*
 * Lets the user pick a report reason and add a description, then reports another user by id. In
 * initView, reporttype loads the reasons once and preselects the first. The item click listener
 * keeps one reason selected and stores its id in report_type_id. The submit button calls
 * reportUser, which sends describe, report_type_id and user_id. On success it opens
 * ReportSuccessActivity, a non-200 code shows the server message, and a thrown error is only
 * logged. tv_num shows the trimmed description length against 200.
 */
package com.renlevel.huayuancrm.ui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.my.adapter.ChatReportTypeAdapter
import com.renlevel.huayuancrm.ui.my.bean.ChatReportBean

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_chat_report.*

class ChatReportActivity : BasePresenterActivity() {
    // Id of the user being reported, filled from the extra that open() writes.
    var user_id: String? = ""
    // Id of the chosen reason. It stays empty if the reason list came back empty, and the empty
    // string is then sent on submit.
    var report_type_id: String? = ""
    var mAdapter: ChatReportTypeAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "举报理由")
        user_id = intent.getStringExtra("user_id")
        mAdapter = ChatReportTypeAdapter()
        rv_report?.layoutManager =
            LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.VERTICAL, false)
        rv_report?.adapter = mAdapter
        reporttype()
        // Each tap rebuilds the list with only the row whose id matches the tapped item marked
        // selected. The new list is then set on the adapter so every row shows its new state.
        mAdapter?.setItemClickListener(object : ChatReportTypeAdapter.SelctClickListener {
            override fun onItemClick(item: ChatReportBean?) {
                val arrayList = ArrayList<ChatReportBean>()
                mAdapter?.data?.forEach {
                    if (TextUtils.equals(item?.id, it.id)) {
                        it?.isSelect = true
                        // Only a matching row updates the stored id, so the stored id always
                        // belongs to the row shown as selected.
                        report_type_id = item?.id
                    } else {
                        it.isSelect = false
                    }
                    arrayList.add(it)
                }
                mAdapter?.setNewData(arrayList)
            }

        })
        tv_submit?.setOnClickListener {
            reportUser()
        }
        et_desc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Spaces at either end are not counted. For example, "  abc " shows 3/200. This
                // listener only counts and does not cap the input.
                tv_num.text = "${et_desc.text.toString().trim().length}/200"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    fun reporttype() {
        Api().instanceGson.reporttype().observeOn(AndroidSchedulers.mainThread()).subscribe({
                it ->
            if (it.code == 200) {
                // With an empty result, nothing is selected and the list is left as it was.
                if (it.result.isNotEmpty()) {
                    // The first reason is preselected, so a submit before any tap sends its id.
                    it.result.get(0).isSelect = true
                    report_type_id = it.result.get(0).id
                    mAdapter?.setNewData(it.result)
                }
            } else {
                ToastUtil.show(it.message)
            }
        }, {
            Log.d("test", it.toString())
        })
    }

    fun reportUser() {
        val map: HashMap<String, String?> = HashMap()
        // Trimmed the same way as the counter, so the text sent matches the count shown.
        map["describe"] = et_desc?.text.toString().trim()
        map["report_type_id"] = report_type_id
        map["user_id"] = user_id
        Api().instanceGson.reportUser(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // Opens the success screen without finishing this activity, so it stays on the
                    // back stack.
                    ReportSuccessActivity.open(getCurrentActivity())
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                Log.d("test", it.toString())
            })
    }

    override fun getContentView(): Int {
        return R.layout.activity_chat_report
    }

    companion object {
        /**
         * Puts userId under the user_id key that initView reads back.
         */
        fun open(context: Context, userId: String) {
            var intent = Intent(context, ChatReportActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }

}
