/*
 * Lists score tasks of one kind, picked by the "type" argument, and starts the steps needed to
 * finish them. initView reads type and wires the adapter and clicks, then initData calls getTask.
 * getTask loads dailyTasks for type 0 or newUserTasks for type 1. Tapping a task with status 1
 * runs each of its operations that has status 1. The invitation-register code opens a WeChat web
 * share, and other codes go to CommonAppConfig.toTask. The fragment passes itself to the share as
 * the WXAPIEventHandler, and every onResp reports the invitation-register score operation.
 */
package com.renlevel.huayuancrm.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.BaseFragmentV2
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.WechatShareManager
import com.renlevel.huayuancrm.ui.my.adapter.IntegalTaskAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.TaskBean
import com.renlevel.huayuancrm.wxapi.WXAPIEventHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers

class IntegralFragment : BaseFragmentV2(), WXAPIEventHandler {
    var mAdapter: IntegalTaskAdapter? = null
    /**
     * The same list instance is cleared, refilled and handed to the adapter on every load.
     */
    var mList: ArrayList<TaskBean> = ArrayList()
    // type 0  每日任务 1 新手任务
    var type: Int? = 0
    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_interal, null)
    }

    override fun initView(view: View) {
        mAdapter = IntegalTaskAdapter()
        // A missing "type" key gives 0 (daily tasks). If there are no arguments at all, type is
        // null, and getTask then adds no tasks.
        type = arguments?.getInt("type", 0)
        requireView().findViewById<RecyclerView>(R.id.rv_integral).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }.adapter = mAdapter
        mAdapter?.setItemClickListener(object : IntegalTaskAdapter.SelctClickListener {
            override fun onItemClick(item: TaskBean?) {
                item?.let {
                    if (1 == it.status) {
                        toFinishTask(it)
                    }
                }
            }
        })
        // Type 2 only shows the no-data panel. getTask still runs for it, but neither branch
        // matches, so the list stays empty.
        if (type != null && 2 == type) {
            requireView().findViewById<LinearLayout>(R.id.lyout_no_data).visibility = View.VISIBLE
        }
    }

    override fun initData() {
       getTask()
    }

    fun getTask() {
        Api().getInstanceGson().scoreIndex().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // Clearing before adding means each call replaces the previous tasks instead
                    // of adding to them.
                    mList.clear()
                    if (type != null && type == 0) {
                        mList.addAll(it.result.dailyTasks)
                    } else if (type != null && 1 == type) {
                        mList.addAll(it.result.newUserTasks)
                    }
                    mAdapter?.setNewData(mList)
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
            })
    }

    fun toFinishTask(item: TaskBean?) {
        item?.run {
            // Every open operation is handled in turn, so a task with several status-1 operations
            // can start several flows from one tap.
            if (!operations.isNullOrEmpty()){
                operations?.let {
                    it.forEach{
                        // Entries of operations must not be null; the !! throws on a null entry.
                        if (1 == it!!.status){
                            if (TextUtils.equals(Constants.TASK_INVITATION_REGISTER,it.code)){
                                showShare()
                            }else{
                                CommonAppConfig.toTask(it.code,activity)
                            }
                        }
                    }

                }
            }
        }
    }
    fun showShare(){
        val shareManager =WechatShareManager.getInstance(activity)
        Api().getInstanceGson().cardAdd().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // Passing this fragment as the callback is what later routes the share result
                    // to onResp.
                    shareManager.shareWeb(activity,it.result?.shareImg,it.result?.memo,it.result?.title,it.result?.url,0,this)
                }else{
                    ToastUtil.show(it.message)
                }
            },{
            })
    }

    override fun onResp(resp: BaseResp?) {
        // resp is not inspected, so any share callback, whatever its result, reports the
        // invitation-register code.
        addScoreOperation(Constants.TASK_INVITATION_REGISTER)
    }

    fun addScoreOperation(code:String?){

        val map = HashMap<String, String?>()
        // A null code becomes the string "null" here, not a missing value.
        map["code"] = code.toString()

        Api().getInstanceGson().addScoreOperation(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code != 200) {
                    ToastUtil.show(response.message)
                }
            }) {
            }
    }

    override fun onReq(req: BaseReq?) {
    }
}
