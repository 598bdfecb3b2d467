/*
 * Lets the user pick one live type from a list supplied by the caller and returns that choice as
 * an activity result. The caller uses open to put the list into the "types" extra and start this
 * screen for a result. initView reads the list back, shows it through LiveTypeAdapter, and on an
 * item click returns that item's typeId and typeName with result code 2002, then closes.
 */
package com.renlevel.huayuancrm.ui.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.screen.common.base.BasePresenterActivity
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.live.adapter.LiveTypeAdapter
import com.renlevel.huayuancrm.ui.live.bean.LiveInfoBean
import kotlinx.android.synthetic.main.activity_live_type.*
import java.io.Serializable

class LiveTypeActivity : BasePresenterActivity() {

    companion object {
        fun open(context: Activity,t:List<LiveInfoBean.TypesBean>){
            val intent = Intent(context,LiveTypeActivity::class.java)
            // The list must be Serializable at runtime; otherwise this cast throws
            // ClassCastException before the screen starts.
            intent.putExtra("types",t as Serializable)
            // Request code 200 is what the calling activity should match in onActivityResult.
            context.startActivityForResult(intent,200)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        Util.setTitleCompat(this, "选择直播类型")

        val types =  intent.getSerializableExtra("types") as List<LiveInfoBean.TypesBean>

        item_recyclerview.layoutManager = LinearLayoutManager(getCurrentActivity())
        val adapter = LiveTypeAdapter()
        item_recyclerview.setAdapter(adapter)
        adapter.setData(types)
        adapter.setOnClickListener(object :LiveTypeAdapter.OnClickListenerItem{
            override fun setResurt(bean: LiveInfoBean.TypesBean) {
                val intent = Intent()
                // In the result, the "types" key holds only the picked typeId, not the list that
                // was passed in under the same key.
                intent.putExtra("types",bean.typeId)
                intent.putExtra("typeName",bean.typeName)
                setResult(2002,intent)
                finish()
            }
        })
    }

    override fun getContentView(): Int {
        return R.layout.activity_live_type
    }

}
