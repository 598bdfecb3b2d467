/*
 * Shows one staff card passed in through the intent, lets the card's own user edit its contact
 * fields, position, code image and up to six detail photos, and posts the edits back. initView
 * reads the bean and the "type" extra, fills the views, and decides which rows are editable or
 * visible by comparing the card's userId with the logged-in user and by checking the rights
 * CommonAppConfig reports. Before the shared image dialog is shown, the click handlers set isHead,
 * and onActivityResult reads it to decide whether picked images join the detail-photo adapter or
 * the first one is uploaded as the code image. saveInfo then gathers the views, imagePath and the
 * adapter's list into one map, sends it, and on success copies the values into staffBean and
 * returns it as the activity result. The exit row sends cardRemove and returns to HomeActivity.
 */
package com.renlevel.huayuancrm.ui.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.LogUtil
import com.android.screen.common.utiles.ImageUtil
import com.android.screen.common.utiles.dialog.AlertDialogUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.CoroutinesUtil
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.ui.home.HomeActivity
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeEvent
import com.renlevel.huayuancrm.ui.shopData.EmployeeRightsActivity
import com.renlevel.huayuancrm.ui.shopData.StaffListDetailActivity
import com.renlevel.huayuancrm.ui.shopData.adapter.StaffDetailAdapter
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean
import com.renlevel.huayuancrm.ui.shopData.bean.ShopAppointment
import com.yxd.imagepickers.ImagePicker
import com.yxd.imagepickers.bean.ImageItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * Almost every view lookup here uses findViewById on activity_staff_detail, so the layout must
 * contain these ids when initView runs.
 */
class StaffDetailActivity : BasePresenterActivity() {
    /**
     * Read from the "type" extra. A value of 1 hides layut_00, and any other value, including the
     * default 0, shows it.
     */
    var mType = 0
    // 员工详情
    var staffBean: CardListBean.CardPageBean.ListBean? = null
    /**
     * Rebuilt on each call to initOptionPicker, so it only holds the picker that was opened last.
     */
    var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Created only when staffBean is non-null. The size of its list sets the image picker limit as
     * 6 minus the photos already present.
     */
    var detailAdapter: StaffDetailAdapter? = null
    /**
     * Holds seven fixed position names, added in a fixed order. The picker's first-column index
     * points into this list.
     */
    private val options1Items = ArrayList<ShopAppointment>()
    // 2: picking the WeChat code image, 3: picking detail photos
    var isHead = 2
    /**
     * Rebuilt on every save as ossPaths joined with commas, each followed by a comma. For example,
     * two online images "a" and "b" give "a,b,".
     */
    var detailImages = ""
    /**
     * The code image path that is sent as wxCode. It starts from the bean and is replaced only
     * when an upload succeeds.
     */
    var imagePath = ""
    override fun initView(savedInstanceState: Bundle?) {
        // A single dialog instance serves both the detail-photo add and the code-image tap. Each
        // caller sets its isHead to false and sets the activity's isHead before showing it.
        val newInstance = ImageIconDialogFragment.newInstance()
        // The result is null when the extra is missing. In that case the whole setup block below
        // is skipped and only the click listeners are wired.
        staffBean = intent.getSerializableExtra("staffBean") as CardListBean.CardPageBean.ListBean?
        mType = intent.getIntExtra("type", 0)
        // Pan mode moves the window instead of resizing the layout when the keyboard opens over
        // the lower inputs.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTopLeftClick(this)
        Util.setRightTextVisible(this, "保存")
        Util.setRightTextColor(this, Color.parseColor("#D80000"))
        if (1 == mType) {
            findViewById<LinearLayout>(R.id.layut_00).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.layut_00).visibility = View.VISIBLE
        }
        if (staffBean != null) {
            Util.setTitleCompat(this, staffBean?.name)
            detailAdapter = StaffDetailAdapter(staffBean?.userId)
            // Detail photos are laid out three per row.
            findViewById<RecyclerView>(R.id.recyclerview_0)?.layoutManager = GridLayoutManager(currentActivity, 3)
            findViewById<RecyclerView>(R.id.recyclerview_0)?.adapter = detailAdapter
            detailAdapter?.setOnClickListenerItem(object : StaffDetailAdapter.OnClickListenerItem {
                override fun onClickListener() {
                    // For example, with 4 photos already in the adapter, at most 2 more can be
                    // picked.
                    ImagePicker.getInstance().selectLimit = 6 - detailAdapter!!.list!!.size
                    newInstance.isHead = false
                    isHead = 3
                    newInstance.show(supportFragmentManager, "imageDetail")
                }

                // Deleting an image needs no extra work here, because saveInfo reads whatever
                // remains in the adapter's list.
                override fun onDelImg() {
                }
            })


            // When wxCode is null, imagePath starts empty. That value becomes imagePath, which
            // saveInfo later sends as wxCode.
            imagePath = staffBean?.wxCode ?: ""
            // The same variable is reassigned for each entry, so every name gets its own
            // ShopAppointment object.
            var shopAppointment = ShopAppointment()
            shopAppointment.appointmentName = "总经理"
            options1Items.add(shopAppointment)
            shopAppointment = ShopAppointment()
            // The trailing space in this name is removed by the trim in saveInfo before the
            // position is sent.
            shopAppointment.appointmentName = "副总经理 "
            options1Items.add(shopAppointment)
            shopAppointment = ShopAppointment()
            shopAppointment.appointmentName = "主管"
            options1Items.add(shopAppointment)
            shopAppointment = ShopAppointment()
            shopAppointment.appointmentName = "店长"
            options1Items.add(shopAppointment)
            shopAppointment = ShopAppointment()
            shopAppointment.appointmentName = "设计师"
            options1Items.add(shopAppointment)
            shopAppointment = ShopAppointment()
            shopAppointment.appointmentName = "技术工"
            options1Items.add(shopAppointment)
            shopAppointment = ShopAppointment()
            shopAppointment.appointmentName = "店员"
            options1Items.add(shopAppointment)

            // This branch runs when viewing someone else's card. Every text input is disabled, and
            // each info row and its divider appear only when that field has content.
            if (!TextUtils.equals(staffBean?.userId, FastData.getUser().userId)) {
                findViewById<EditText>(R.id.ed_data_phone).isFocusable = false
                findViewById<EditText>(R.id.ed_data_phone).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.ed_data_phone).isEnabled = false

                findViewById<EditText>(R.id.ed_wx_num).isFocusable = false
                findViewById<EditText>(R.id.ed_wx_num).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.ed_wx_num).isEnabled = false

                findViewById<EditText>(R.id.ed_email).isFocusable = false
                findViewById<EditText>(R.id.ed_email).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.ed_email).isEnabled = false

                findViewById<EditText>(R.id.et_sign).isFocusable = false
                findViewById<EditText>(R.id.et_sign).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.et_sign).isEnabled = false

                findViewById<EditText>(R.id.et_name).isFocusable = false
                findViewById<EditText>(R.id.et_name).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.et_name).isEnabled = false

                if (!TextUtils.isEmpty(staffBean?.phone)) {
                    findViewById<LinearLayout>(R.id.layout_phone)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_2)?.visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layout_phone)?.visibility = View.GONE
                    findViewById<View>(R.id.view_2)?.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(staffBean?.personalWx)) {
                    findViewById<LinearLayout>(R.id.layout_wx_0)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_3)?.visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layout_wx_0)?.visibility = View.GONE
                    findViewById<View>(R.id.view_3)?.visibility = View.GONE
                }


                // The code-image row is also hidden when wxCode holds the literal text "null", not
                // only when it is empty.
                if (!TextUtils.isEmpty(staffBean?.wxCode) && !TextUtils.equals("null", staffBean?.wxCode)) {
                    findViewById<LinearLayout>(R.id.layout_wx_1)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_4)?.visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layout_wx_1)?.visibility = View.GONE
                    findViewById<View>(R.id.view_4)?.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(staffBean?.email)) {
                    findViewById<LinearLayout>(R.id.layout_email)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_5)?.visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layout_email)?.visibility = View.GONE
                    findViewById<View>(R.id.view_5)?.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(staffBean?.briefIntroduction)) {
                    findViewById<LinearLayout>(R.id.layout_6)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layut_7)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_7)?.visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.layut_7)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_6)?.visibility = View.GONE
                    findViewById<View>(R.id.view_7)?.visibility = View.GONE
                }
                // Other users' cards never show the add-photo row or the editable photo grid.
                // layout_8 is shown only when the card has photos.
                findViewById<LinearLayout>(R.id.layout_add_0).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerview_0).visibility = View.GONE
                if (!TextUtils.isEmpty(staffBean?.photo)) {
                    findViewById<RelativeLayout>(R.id.layout_8)?.visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.layout_8)?.visibility = View.GONE
                }




                // This text is set here and compared again in the exit handler to choose the
                // dialog wording, so the two strings must stay identical.
                findViewById<TextView>(R.id.tv_move).text = "移除员工"

                // If any one of these four checks passes, the management rows are configured one
                // by one below. Otherwise the else branch hides all of them.
                if (CommonAppConfig.getRight(null, Constants.APP_CARD_DETAIL) ||
                    CommonAppConfig.getRight(
                        null,
                        null
                    ) || CommonAppConfig.icShopOwn() ||
                    CommonAppConfig.getRight(null, Constants.APP_CARD)
                ) {
                    if (staffBean != null && staffBean!!.isCompanyCreater) {
                        findViewById<LinearLayout>(R.id.layout_exit).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.layout_exit).visibility = View.VISIBLE
                    }

                    // This check runs after the creator check above, and shows the exit row only
                    // for a non-creator card with APP_CARD_REMOVE.
                    if (!staffBean!!.isCompanyCreater && CommonAppConfig.getRight(null, Constants.APP_CARD_REMOVE)) {
                        findViewById<LinearLayout>(R.id.layout_exit).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.layout_exit).visibility = View.GONE
                    }

                    // The customer row appears with the card-detail right, or when the card's
                    // cardId equals the current user id.
                    if (CommonAppConfig.getRight(
                            null,
                            Constants.APP_CARD_DETAIL
                        ) || TextUtils.equals(staffBean?.cardId, FastData.getUserId())
                    ) {
                        findViewById<LinearLayout>(R.id.layout_kehu).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.layout_kehu).visibility = View.GONE
                    }

                    // Four trailing spaces are added whenever the arrow iv_role is shown. saveInfo
                    // trims them, so "店长    " is sent as "店长".
                    if (CommonAppConfig.getRight(null, null)) {
                        findViewById<LinearLayout>(R.id.layout_set).visibility = View.VISIBLE
                        findViewById<View>(R.id.view_0).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_role).text = staffBean?.position.toString() + "    "
                        findViewById<ImageView>(R.id.iv_role).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.layout_set).visibility = View.GONE
                        findViewById<View>(R.id.view_0).visibility = View.GONE
                        if (CommonAppConfig.getRight(null, Constants.APP_CARD)) {
                            findViewById<ImageView>(R.id.iv_role).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_role).text = staffBean?.position.toString() + "    "
                        } else {
                            findViewById<TextView>(R.id.tv_role).text = staffBean?.position.toString()
                            findViewById<ImageView>(R.id.iv_role).visibility = View.GONE
                        }
                    }

                } else {
                    findViewById<LinearLayout>(R.id.layout_kehu).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_set).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_exit).visibility = View.GONE
                    findViewById<View>(R.id.view_0).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_role).visibility = View.GONE
                }

                // With an empty position, the role row stays visible while the arrow is visible,
                // so a position can still be picked. The text is cleared either way.
                if (!TextUtils.isEmpty(staffBean?.position)) {
                    findViewById<LinearLayout>(R.id.layout_role)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.view_1)?.visibility = View.VISIBLE
                } else {
                    if (findViewById<ImageView>(R.id.iv_role).visibility == View.GONE) {
                        findViewById<View>(R.id.view_1)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_role)?.visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tv_role).text = ""
                }
            } else {
                // This branch runs for the user's own card. The rights row is hidden, and a shop
                // owner gets no exit row.
                findViewById<TextView>(R.id.tv_move).text = "退出店铺"
                findViewById<LinearLayout>(R.id.layout_set).visibility = View.GONE
                findViewById<View>(R.id.view_0).visibility = View.GONE
                if (CommonAppConfig.icShopOwn()) {
                    findViewById<LinearLayout>(R.id.layout_exit).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.layout_exit).visibility = View.VISIBLE
                }

                // The arrow, which also enables the picker through the layout_role click, appears
                // with the APP_CARD or APP_SHOP_MANAGER right.
                if (CommonAppConfig.getRight(null, Constants.APP_CARD) || CommonAppConfig.getRight(
                        null,
                        Constants.APP_SHOP_MANAGER
                    )
                ) {
                    findViewById<ImageView>(R.id.iv_role).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_role).text = (staffBean?.position ?: "") + "    "
                } else {
                    findViewById<TextView>(R.id.tv_role).text = staffBean?.position ?: ""
                    findViewById<ImageView>(R.id.iv_role).visibility = View.GONE
                }

            }


            // These fields are filled in both branches, after visibility and enabled states have
            // been decided.
            findViewById<EditText>(R.id.ed_data_phone).setText(staffBean?.phone)
            findViewById<EditText>(R.id.ed_wx_num).setText(staffBean?.personalWx)
            findViewById<EditText>(R.id.ed_email).setText(staffBean?.email)
            findViewById<EditText>(R.id.et_sign).setText(staffBean?.briefIntroduction)//员工简介et_sign
            findViewById<EditText>(R.id.et_name).setText(staffBean?.name)
            // The counter shows the current length over 50. For example, a 12-character
            // introduction shows "12/50", and the watcher below keeps it in step.
            findViewById<TextView>(R.id.tv_count).text = "" + (staffBean?.briefIntroduction?.length
                ?: 0) + "/50"

            findViewById<TextView>(R.id.tv_1).text = staffBean?.viewUser
            findViewById<TextView>(R.id.tv_2).text = staffBean?.viewNum

            // A non-null wxCode is loaded without cropping, whatever its text.
            staffBean?.wxCode?.let {
                ImageUtil.setImageUrlNoCrop(findViewById<RoundedImageView>(R.id.wx_code), it)
            }
            if (!TextUtils.isEmpty(staffBean?.photo)) {
                var list = ArrayList<ImageItem>()
                // The photo string is split on commas and empty pieces are skipped, so "a,b,"
                // gives two items. A string without a comma becomes one item.
                if (staffBean?.photo != null && staffBean?.photo!!.contains(",")) {
                    var map: List<String>? = staffBean?.photo?.split(",")
                    if (map != null) {
                        for (i in map.indices) {
                            if (!TextUtils.isEmpty(map[i])) {
                                var item = ImageItem()
                                item.let {
                                    // Marking the item as internet keeps it in the photo string
                                    // that saveInfo builds.
                                    item.internet = true
                                    item.ossPath = map[i]
                                    list.add(item)
                                }
                            }
                        }
                    }
                } else {
                    var photo = staffBean?.photo
                    photo?.let {
                        var item = ImageItem()
                        item.let {
                            item.internet = true
                            item.ossPath = photo
                            list.add(item)
                        }

                    }
                }

                detailAdapter?.setList(list)
            }


            findViewById<EditText>(R.id.et_sign)?.let {
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    // The counter is recomputed from the full text on every change, so pasted or
                    // deleted text is counted the same way.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        findViewById<TextView>(R.id.tv_count)?.apply {
                            text = "" + s.toString().length + "/50"
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
            }
        }


        // When the bean is missing, empty strings are passed for the name and cardId.
        findViewById<LinearLayout>(R.id.layout_kehu)?.setOnClickListener {
            StaffListDetailActivity.open(
                currentActivity,
                staffBean?.name ?: "", staffBean?.cardId ?: ""
            )
        }

        // Opens the rights screen for this card, with the same empty-string fallbacks.
        findViewById<LinearLayout>(R.id.layout_set)?.setOnClickListener {
            EmployeeRightsActivity.open(
                currentActivity,
                staffBean?.name ?: "", staffBean?.cardId ?: ""
            )
        }
        // Only the card's own user can replace the code image. Taps on other users' cards do
        // nothing.
        findViewById<RoundedImageView>(R.id.wx_code)?.setOnClickListener {
            if (TextUtils.equals(staffBean?.userId, FastData.getUser().userId)) {
                newInstance.isHead = false
                isHead = 2
                newInstance.show(supportFragmentManager, "wxCode")
            }
        }

        findViewById<TextView>(R.id.top_right_text).setOnClickListener {
            saveInfo()
        }
        // This follows the same steps as the adapter's add callback, so the limit and isHead are
        // set the same way from either entry point.
        findViewById<LinearLayout>(R.id.layout_add_0).setOnClickListener {
            ImagePicker.getInstance().selectLimit = 6 - detailAdapter!!.list!!.size
            newInstance.isHead = false
            isHead = 3
            newInstance.show(supportFragmentManager, "imageDetail")
        }

        // The arrow's visibility doubles as the permission to change the position, so a hidden
        // arrow makes this row inert.
        findViewById<LinearLayout>(R.id.layout_role)?.setOnClickListener {
            if (findViewById<ImageView>(R.id.iv_role).visibility == View.VISIBLE) {
                initOptionPicker()
            }
        }

        //移除员工 / 退出店铺
        findViewById<LinearLayout>(R.id.layout_exit)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                var contentTip = "确认退出此店铺么？"
                var operation = "确认退出"
                // The default texts are for leaving the shop. They switch to the removal wording
                // only when tv_move carries the removal label set in initView.
                if (TextUtils.equals("移除员工", findViewById<TextView>(R.id.tv_move)?.text.toString().trim())) {
                    contentTip = "是否确认将此员工移除此店铺"
                    operation = "确认移除"
                }

                // The second Consumer sends the removal request, and the first does nothing.
                AlertDialogUtil().showCommon(currentActivity, contentTip, operation, "返回",
                    object : Consumer<String> {
                        override fun accept(t: String?) {
                        }
                    }, object : Consumer<String> {
                        override fun accept(t: String?) {
                            val map = HashMap<String, String>()
                            // If cardId is null, toString sends the text "null".
                            map["cardId"] = staffBean?.cardId.toString()
                            Api().instanceGson.cardRemove(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ commonModel ->
                                    if (commonModel.code == 200) {
                                        HomeActivity.open(currentActivity)
                                        EventBus.getDefault().post(
                                            HomeEvent(
                                                4,
                                                0
                                            )
                                        )
                                        currentActivity.finish()
                                    } else {
                                        ToastUtil.show(commonModel.message)
                                    }
                                }) {

                                    LogUtil.d("throwable" + it.toString())
                                }
                        }

                    })

            }
        })


    }

    /**
     * The chosen entry's pickerViewText goes into tv_role without the four trailing spaces.
     * saveInfo reads that text back.
     */
    private fun initOptionPicker() {
        pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->//返回的分别是三个级别的选中位置
                val position = options1Items.get(options1).pickerViewText
                findViewById<TextView>(R.id.tv_role).text = position
            })
            .setTitleText("职位选择")
            .setContentTextSize(18)//设置字体大小
            .setDividerColor(Color.BLACK)//设置分割线的颜色
            .setSelectOptions(0, 1)//默认选中项
            .setBgColor(Color.WHITE)
            .setTitleBgColor(Color.WHITE)
            .setTitleColor(Color.BLACK)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "") //设置选项的单位
            .setOutSideColor(Color.parseColor("#bb000000"))
            .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                }
            })
            .build<Any>()
        // The position list is cast to List<Any> to match the picker's type parameter.
        pvOptions?.setPicker(options1Items as List<Any>?)
        pvOptions?.show()
    }

    private fun saveInfo() {
        // 保存信息
        detailImages = ""
        // Only items whose internet flag is true enter the photo string. Items without it are left
        // out of the request.
        if (detailAdapter != null && detailAdapter?.list != null) {
            for (item in detailAdapter?.list!!) {
                if (item.internet) {
                    detailImages += item.ossPath + ","
                }
            }
        }
        // Every text value is trimmed, which also removes the padding added to tv_role. A missing
        // cardId is sent as "null".
        var map = HashMap<String, String>()
        map["cardId"] = staffBean?.cardId.toString()
        map["position"] = findViewById<TextView>(R.id.tv_role).text.toString().trim()
        map["phone"] = findViewById<EditText>(R.id.ed_data_phone).text.toString().trim()
        map["personalWx"] = findViewById<EditText>(R.id.ed_wx_num).text.toString().trim()
        // Sends the same text as imagePath, which is still the starting wxCode unless an upload
        // has replaced it.
        map["wxCode"] = imagePath.plus("")
        map["photo"] = detailImages
        map["email"] = findViewById<EditText>(R.id.ed_email).text.toString().trim()
        map["briefIntroduction"] = findViewById<EditText>(R.id.et_sign).text.toString().trim()
        map["name"] = findViewById<EditText>(R.id.et_name).text.toString().trim()
        Api().instanceGson.saveStaffInfo(Util.encodeGson(map)).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On code 200 the sent values are copied into staffBean, and the bean is returned
                // under "bean" with RESULT_OK before the activity finishes. Other codes only show
                // the message.
                if (it.code == 200) {
                    if (staffBean != null) {
                        staffBean!!.cardId = staffBean?.cardId.toString()
                        staffBean!!.position = findViewById<TextView>(R.id.tv_role).text.toString().trim()
                        staffBean!!.phone = findViewById<EditText>(R.id.ed_data_phone).text.toString().trim()
                        staffBean!!.personalWx = findViewById<EditText>(R.id.ed_wx_num).text.toString().trim()
                        staffBean!!.wxCode = imagePath.plus("")
                        staffBean!!.photo = detailImages
                        staffBean!!.email = findViewById<EditText>(R.id.ed_email).text.toString().trim()
                        staffBean!!.briefIntroduction = findViewById<EditText>(R.id.et_sign).text.toString().trim()
                    }
                    val intent = Intent()
                    intent.putExtra("bean", staffBean)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtil.show(it.message)
                }
            }) {
                // Network or parsing errors are only logged, and the screen stays open.
                Log.d("test", it.toString())
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1004 with request code 1001 and non-null data is handled. Other results
        // are ignored.
        if (1004 == resultCode && data != null && requestCode == 1001) {
            val items = data.getSerializableExtra("extra_result_items")
            val images = items as ArrayList<ImageItem>
            // A separate list is handed to Util.setImage and later added to the adapter.
            val imageShop = ArrayList<ImageItem>()
            imageShop.addAll(images)
            if (images!!.size > 0) {
                // When isHead is 3, the pick is for detail photos. The grid replaces the add row,
                // and the images are added on the main thread once Util.setImage calls back.
                if (3 == isHead) {
                    findViewById<LinearLayout>(R.id.layout_add_0).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recyclerview_0)?.visibility = View.VISIBLE
                    Util.setImage(imageShop!!, Consumer {
                        // The callback returns without adding any images when its string contains
                        // this text.
                        if (it.contains("中文")) return@Consumer
                        CoroutinesUtil.launchMain {
                            detailAdapter?.list?.addAll(imageShop)
                            detailAdapter?.notifyDataSetChanged()
                        }
                    })
                } else {
                    // Otherwise only the first picked image is uploaded, as the multipart "file"
                    // part.
                    val imageItem = images.get(0)
                    val fileUpLoad = File(imageItem.path)
                    val requestFileUpLoad = RequestBody.create(MediaType.parse("multipart/form-data"), fileUpLoad)
                    val bodyUpLoad = MultipartBody.Part.createFormData("file", fileUpLoad.getName(), requestFileUpLoad)
                    Api().instanceGson.upload(bodyUpLoad).observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // imagePath changes only after a successful upload, so saving before the
                        // upload finishes sends the previous path.
                        if (it.code == 200) {
                            imagePath = it.result
                            ImageUtil.setImageUrl(findViewById<RoundedImageView>(R.id.wx_code), it.result)
                        }
                    }) {
                        Log.d("test", it.toString())
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Util.uploadUosition is reset to 0 when the screen is destroyed.
        Util.uploadUosition = 0
    }

    override fun getContentView(): Int {
        return R.layout.activity_staff_detail
    }

    companion object {

        /**
         * The context must be an Activity, or the cast below throws. The screen is started for a
         * result with request code 10004, and its result carries the updated bean under "bean".
         */
        fun open(context: Context, staffBean: CardListBean.CardPageBean.ListBean, type: Int) {
            val intent = Intent(context, StaffDetailActivity::class.java)
            intent.putExtra("staffBean", staffBean)
            intent.putExtra("type", type)
            (context as Activity).startActivityForResult(intent, 10004)
        }
    }


}
