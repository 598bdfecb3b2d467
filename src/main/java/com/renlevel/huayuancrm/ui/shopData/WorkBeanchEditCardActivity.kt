/*
 * Edits and previews the signed-in user's business card and keeps the server copy in step with
 * each choice. Loading is chained: supplierCard fetches the saved card and then calls
 * beanchCardList and supplierInfo, so the saved style and background id are known before the lists
 * are drawn. Picking a style or background, or uploading a photo, calls saveCard right away. The
 * fields staffBean, shareBean, style and cardBackgroundId are shared by every step. The send
 * button hands shareBean to the share dialog, and press-and-hold on the record button drives voice
 * recording through onRecordStatusChanged.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.android.screen.common.utiles.ImageUtil
import com.jakewharton.rxbinding2.view.RxView
import com.makeramen.roundedimageview.RoundedImageView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.base.CommonAppConfig
import com.renlevel.huayuancrm.common.base.Constants
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.common.utiles.AudioPlayer
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.utiles.dialog.ImageIconDialogFragment
import com.renlevel.huayuancrm.common.utiles.dialog.ShareCardDialogFragment
import com.renlevel.huayuancrm.common.views.RoundLinearLayout
import com.renlevel.huayuancrm.ui.my.StaffDetailActivity
import com.renlevel.huayuancrm.ui.my.adapter.BeanchCardBgAdapter
import com.renlevel.huayuancrm.ui.my.adapter.BeanchCardStyleAdapter
import com.renlevel.huayuancrm.ui.my.bean.BeanchCard
import com.renlevel.huayuancrm.ui.my.bean.BeanchCardStyle
import com.renlevel.huayuancrm.ui.my.bean.EnterpriseBean
import com.renlevel.huayuancrm.ui.my.bean.ShareCardBean
import com.renlevel.huayuancrm.ui.shopData.bean.CardListBean
import com.renlevel.huayuancrm.ui.shopData.bean.CompanyBean
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierInfoBean
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.yxd.imagepickers.bean.ImageItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements ChatInputHandler so the record button's touch events can report status codes 1 to 3
 * back into this activity's own onRecordStatusChanged.
 */
class WorkBeanchEditCardActivity : BasePresenterActivity(), InputLayout.ChatInputHandler {

    //录制音频
    var mVolumeAnim: AnimationDrawable? = null
    private val mediaPlayer = MediaPlayer()
    /**
     * Set to this in initView; the touch listener calls through it with a safe call, so no overlay
     * changes happen before that assignment.
     */
    var mChatInputHandler: InputLayout.ChatInputHandler? = null
    /**
     * Stays empty until recordComplete accepts a recording; the play click passes whatever it
     * holds.
     */
    var audioPath: String = ""
    /**
     * Head photo URL, first taken from staffBean in showInfo, replaced by an upload when imageType
     * is "1", and sent as "logo" by saveCard.
     */
    var logo: String? = ""
    /**
     * Sent as "wxCode" by saveCard; only showInfo sets it.
     */
    var wxCodelogo: String? = ""
    /**
     * Bottom photo, sent as "photos"; filled from staffBean.photo or from an upload when imageType
     * is "3".
     */
    var contentlogo: String? = ""
    /**
     * userName, phone, position and email are the values saveCard sends and showCard draws;
     * showInfo refreshes them from staffBean.
     */
    var userName: String? = ""
    var phone: String? = ""
    var position: String? = ""
    var email: String? = ""
    /**
     * Holds "1" or "3", set by the image clicks and read after an upload to pick which photo field
     * gets the new URL.
     */
    var imageType: String = ""
    /**
     * Whole seconds of the last accepted recording, shown with a ″ suffix.
     */
    var soundTime: String = ""
    /**
     * Null until supplierCard succeeds or a staff result returns, so the staff edit click does
     * nothing before then.
     */
    var staffBean: CardListBean.CardPageBean.ListBean? = null
    var soundRecording: String = ""
    /**
     * Filled only when the screen was opened with a SupplierInfoBean; used as the company name
     * fallback.
     */
    var result: SupplierInfoBean? = null

    /**
     * Each beanchCardList response is appended here; it is searched for the saved background and
     * passed back to the adapter after a click.
     */
    var bgList = arrayListOf<BeanchCard?>()
    /**
     * Five fixed styles whose list index equals their id and the style value used by showCard and
     * saveCard.
     */
    var stleyList = arrayListOf<BeanchCardStyle?>()
    /**
     * Background id sent by saveCard; comes from the saved card, else from the first listed
     * background, else from a click.
     */
    var cardBackgroundId: String? = ""

    /**
     * Company data from the "enterpriseBean" extra; onActivityResult updates it in place for
     * request 10003.
     */
    var resultBean: EnterpriseBean? = null
    var beanchCardBg: BeanchCardBgAdapter? = null
    var beanchCardStyle: BeanchCardStyleAdapter? = null

    /**
     * Built up across supplierCard, supplierInfo, the background choice and showCard, then given
     * to the share dialog when the send text is tapped.
     */
    var shareBean: ShareCardBean? = null
    /**
     * Current style index 0 to 4, from the saved card or a style click.
     */
    var style: Int = 0


    /**
     * Each overload uses its own extra key, and initView reads both, so exactly one of result and
     * resultBean is set by these entry points.
     */
    companion object {
        fun open(context: Context, result: SupplierInfoBean) {
            val intent: Intent = Intent(context, WorkBeanchEditCardActivity::class.java)
            intent.putExtra("result", result)
            context.startActivity(intent)
        }
        fun open(context: Context, result: EnterpriseBean) {
            val intent: Intent = Intent(context, WorkBeanchEditCardActivity::class.java)
            intent.putExtra("enterpriseBean", result)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_work_beanch_edit_card
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pan mode keeps the card preview in place while the keyboard covers the lower edit
        // fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Util.setTitleCompat(getCurrentActivity(), "我的名片")
        Util.setTopLeftClick(getCurrentActivity())
        Util.setRightTextVisible(getCurrentActivity(), "发送", "#FFE11425")
        shareBean = ShareCardBean()
        //录制音频
        mChatInputHandler = this
        // Asks for storage and microphone access up front; the empty consumer takes no action on
        // the answer.
        RxPermissions(getCurrentActivity()!!)
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(Consumer<Boolean> {
                })

        // The company edit link shows only when the APP_COMPANY_INFO right is granted; INVISIBLE
        // keeps its space in the layout.
        if (CommonAppConfig.getRight(null, Constants.APP_COMPANY_INFO)){
            findViewById<TextView>(R.id.tv_com_edit).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_com_edit).visibility = View.INVISIBLE
        }


        // Ids are set to match list positions, so a click position can be used as the style value
        // directly.
        stleyList.add(BeanchCardStyle().apply { imageUrl = R.mipmap.card_style_0; id = "0" })
        stleyList.add(BeanchCardStyle().apply { imageUrl = R.mipmap.card_style_1; id = "1" })
        stleyList.add(BeanchCardStyle().apply { imageUrl = R.mipmap.card_style_2; id = "2" })
        stleyList.add(BeanchCardStyle().apply { imageUrl = R.mipmap.card_style_3; id = "3" })
        stleyList.add(BeanchCardStyle().apply { imageUrl = R.mipmap.card_style_4; id = "4" })

        beanchCardBg = BeanchCardBgAdapter()
        findViewById<RecyclerView>(R.id.rv_bg).layoutManager =
            LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_bg).adapter = beanchCardBg

        beanchCardStyle = BeanchCardStyleAdapter()
        findViewById<RecyclerView>(R.id.rv_style).layoutManager =
            LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_style).adapter = beanchCardStyle
        // The order matters here: style is set before saveCard reads it, and hideView runs before
        // showCard so only the new layout stays visible.
        beanchCardStyle?.setItemClickListener(object : BeanchCardStyleAdapter.SelctClickListener {
            override fun onItemClick(item: BeanchCardStyle?, position: Int) {
                // Setting selectPosition alone does not redraw; setNewData with the same list
                // makes the adapter show the new highlight.
                beanchCardStyle?.selectPosition = position
                beanchCardStyle?.setNewData(stleyList)
                style = position
                saveCard()
                hideView()
                showCard(style)
            }
        })

        // Choosing a background updates the id, the share image and the preview, then saves
        // immediately.
        beanchCardBg?.setItemClickListener(object : BeanchCardBgAdapter.SelctClickListener {
            override fun onItemClick(item: BeanchCard?, position: Int) {
                cardBackgroundId = item?.id
                shareBean?.imageUrl = item?.imageUrl
                item?.imageUrl.let {item?.imageUrl?.let { image_1->ImageUtil.setImageUrlNoCrop(findViewById<ImageView>(R.id.iv_bg), image_1) }  }
                // saveCard runs before the highlight moves; it reads cardBackgroundId, which is
                // already updated at this point.
                saveCard()
                beanchCardBg?.selectPosition = position
                beanchCardBg?.setNewData(bgList)

            }
        })





        // Both extras are read, and whichever was passed fills its field; the other stays null.
        if (intent.getSerializableExtra("result") != null) {
            result = intent.getSerializableExtra("result") as SupplierInfoBean?
        }
        if (intent.getSerializableExtra("enterpriseBean") != null) {
            resultBean = intent.getSerializableExtra("enterpriseBean") as EnterpriseBean?

        }
        // Company and shop texts are filled only for the EnterpriseBean entry; the shop address
        // joins area, street and number with spaces.
        if (resultBean != null) {
            findViewById<TextView>(R.id.tv_shop_name)?.setText(resultBean?.companyName)
            findViewById<TextView>(R.id.tv_company_addr)?.setText(resultBean?.address)
            findViewById<TextView>(R.id.tv_mode)?.setText(resultBean?.mainMaterial)
            findViewById<TextView>(R.id.tv_material)?.setText(resultBean?.furnitureStyle)
            findViewById<TextView>(R.id.tv_industry)?.setText(resultBean?.industryName)
            findViewById<TextView>(R.id.tv_shop_addr)?.setText(resultBean?.addrArea + " " + resultBean?.addrStreet + " " + resultBean?.addrNo)
            findViewById<TextView>(R.id.tv_shop_tel)?.setText(resultBean?.contactPhone)
            findViewById<TextView>(R.id.tv_propaganda)?.setText(resultBean?.slogan)

            findViewById<TextView>(R.id.tv_addr)?.setText(resultBean?.addrArea + " " + resultBean?.addrStreet + " " + resultBean?.addrNo)
            findViewById<TextView>(R.id.tv_company)?.setText(resultBean?.companyName)
        }

        // Starts the load chain; backgrounds and supplier info are fetched from inside its
        // callback.
        supplierCard()

        // 按下开始录音，抬起结束录音
        findViewById<TextView>(R.id.tv_record).setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Reset on each press so a cancel from an earlier take does not carry over.
                    mAudioCancel = false
                    mStartRecordY = motionEvent.y
                    mChatInputHandler?.onRecordStatusChanged(1)
                    AudioPlayer.getInstance().startRecord { success -> recordComplete(success) }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The flag check sends status 3 only on the first move past the edge, not on
                    // every later move event.
                    if (motionEvent.y < 0 && !mAudioCancel) {
                        mAudioCancel = true
                        mChatInputHandler?.onRecordStatusChanged(3)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mChatInputHandler?.onRecordStatusChanged(2)
                    AudioPlayer.getInstance().stopRecord()
                }
            }
            true
        }
        // 播放录音
        findViewById<LinearLayout>(R.id.video_view).setOnClickListener {
            // The empty callback means nothing on screen changes when playback ends.
            AudioPlayer.getInstance().startPlay(audioPath) { }
        }




        // One dialog instance serves both image targets; imageType records which one was tapped so
        // onActivityResult knows where to put the uploaded URL.
        val imageIconDialog = ImageIconDialogFragment.newInstance()
        findViewById<ImageView>(R.id.image_header).setOnClickListener() {
            //            imageType == 1 : 头像， 2：二维码， 3：名片底部图片
            imageType = "1"
            imageIconDialog.show(supportFragmentManager, "image_header")
        }
        findViewById<ImageView>(R.id.ed_content_image).setOnClickListener() {
//            imageType == 1 : 头像， 2：二维码， 3：名片底部图片
            imageType = "3"
            imageIconDialog.show(supportFragmentManager, "ed_content_image")
        }

        // The dialog is created once, but shareBean is assigned on each tap, so it gets the state
        // as it is at that moment.
        val staFragment = ShareCardDialogFragment.newInstance()
        findViewById<TextView>(R.id.top_right_text).setOnClickListener() {

            staFragment.staffBean = shareBean

            staFragment.show(getCurrentActivity().supportFragmentManager, "shareShop")

        }

        // Starting visibility of the three style card containers before any server data arrives.
        findViewById<RoundLinearLayout>(R.id.lin_style_card_1).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.lin_style_card_2).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.lin_style_card_3).visibility = View.GONE

        findViewById<TextView>(R.id.tv_com_edit)?.setOnClickListener {
            EnterpriseInformationActivity.open(getCurrentActivity())
        }

        findViewById<TextView>(R.id.tv_edit)?.setOnClickListener {
            // Opens staff editing with the current staffBean; the edited bean comes back under
            // request code 10004.
            staffBean?.let { staffBean -> StaffDetailActivity.open(getCurrentActivity(), staffBean, 1) }

        }
        //点击保存分享
        RxView.clicks(findViewById<ImageView?>(R.id.share_card))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({ }, { })


    }

    /**
     * Hides all five style layouts so that the next showCard call leaves exactly one visible.
     */
    fun hideView() {
        findViewById<ConstraintLayout>(R.id.layout_work_beanch_0).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_work_beanch_2).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_work_beanch_3).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_work_beanch_4).visibility = View.GONE
    }

    /**
     * Fetches up to 100 backgrounds from page 1 with an empty keyword and decides which one is
     * selected.
     */
    fun beanchCardList() {
        val paramMap = HashMap<String, Any>()
        paramMap["keywords"] = ""
        paramMap["pageSize"] = 100
        paramMap["pageNum"] = 1

        Api().getInstanceGson().beanchCardlist(Util.encodeGson(paramMap))
            .observeOn(AndroidSchedulers.mainThread()) //跟线程有关
            .subscribe(Consumer { response ->
                if (response.code == 200) {
                    // An empty list leaves the selection, preview and share image as they were.
                    if (response.result.list.isNotEmpty()) {
                        bgList.addAll(response.result.list)

                        // With no saved id, the first item becomes the selection and its id is
                        // later sent by saveCard.
                        if (TextUtils.isEmpty(cardBackgroundId)) {
                            cardBackgroundId = response.result.list[0]?.id
                            shareBean?.imageUrl = response.result.list[0]?.imageUrl
                        } else {
                            // Scans every item without stopping, so if ids repeat the last match
                            // sets the highlight; for example, a saved id found at index 2 gives
                            // selectPosition 2. With no match, selectPosition and the share image
                            // keep their earlier values.
                            for ((index, item) in bgList.withIndex()) {
                                if (TextUtils.equals(item?.id, cardBackgroundId)) {
                                    beanchCardBg?.selectPosition = index
                                    shareBean?.imageUrl = item?.imageUrl
                                }
                            }
                        }
                        // The adapter gets this response's items, while the search above runs over
                        // bgList, which may hold items from earlier calls too.
                        beanchCardBg?.setNewData(response.result.list)


                        // The preview image is set from the saved selection, or from the first item
                        // when no saved selection matches.
                        (bgList.firstOrNull { TextUtils.equals(it?.id, cardBackgroundId) } ?: response.result.list[0])?.let {

                            it?.imageUrl?.let { it1 ->
                                ImageUtil.setImageUrlNoCrop(
                                    findViewById<ImageView>(R.id.iv_bg),
                                    it1
                                )
                            }
                        }

                    }
                }
            }, Consumer<Throwable> { })
    }

    /**
     * Loads the saved card. Only a code of 200 sets style and background and builds staffBean;
     * other codes leave the screen unfilled and load no backgrounds.
     */
    private fun supplierCard() {
        Api().getInstanceGson().supplierCard()
            .observeOn(AndroidSchedulers.mainThread()) //跟线程有关
            .subscribe(Consumer { response ->
                if (response.code == 200) {
                    // style and cardBackgroundId must be set before beanchCardList and showCard
                    // run, because both read them.
                    style = response.result.style
                    hideView()
                    cardBackgroundId = response.result.cardBackgroundId
                    beanchCardList()
                    beanchCardStyle?.selectPosition = response.result.style
                    beanchCardStyle?.setNewData(stleyList)
                    // A fresh staffBean is built from the response fields, and userId comes from
                    // the local user store.
                    staffBean = CardListBean.CardPageBean.ListBean()
                    staffBean?.email = response.result.email
                    staffBean?.setName(response.result.name)
                    staffBean?.personalWx = response.result.personalWx
                    staffBean?.wxCode = response.result.wxCode
                    staffBean?.phone = response.result.phone
                    staffBean?.setPosition(response.result.position)
                    staffBean?.photo = response.result.photos
                    staffBean?.setLogo(response.result.logo)
                    staffBean?.cardId = response.result.cardId
                    staffBean?.userId = FastData.getUser().userId
                    staffBean?.briefIntroduction = response.result.briefIntroduction
                    // The share fields are filled from both this response and resultBean. Company
                    // comes from result when the screen was opened with a SupplierInfoBean; the
                    // address comes only from resultBean, so it is left empty then.
                    shareBean?.index = style
                    shareBean?.position = staffBean?.position
                    shareBean?.companyName = resultBean?.companyName ?: result?.companyName
                    shareBean?.userName = response.result.name
                    shareBean?.email = response.result.email
                    shareBean?.phone = response.result.phone

                    shareBean?.addrArea = resultBean?.addrArea ?: ""
                    shareBean?.addrStreet = resultBean?.addrStreet ?: ""
                    shareBean?.addrNo = resultBean?.addrNo ?: ""

                    shareBean?.wxCode = staffBean?.wxCode
                    shareBean?.furnitureStyle = resultBean?.furnitureStyle
                    shareBean?.mainMaterial = resultBean?.mainMaterial
                    // Loads the share link fields and the shop section visibility separately; its
                    // answer can arrive before or after the drawing below.
                    supplierInfo()

                    // The card is drawn from the fields showInfo sets, so showInfo must run before
                    // showCard.
                    showInfo(staffBean !!)
                    showCard(style)
                }
            }, Consumer { T ->
                beanchCardList()
                Log.d("TAG", "", T)
            })
    }

    /**
     * Copies the staff values into the fields used by saveCard and showCard, and fills both the
     * preview texts and the edit boxes.
     */
    fun showInfo(staffBean: CardListBean.CardPageBean.ListBean) {
        logo = staffBean?.logo
        wxCodelogo = staffBean?.wxCode
        userName = staffBean?.name
        position = staffBean?.position
        email = staffBean?.email
        phone = staffBean?.phone
        findViewById<TextView>(R.id.tv_name).setText(userName)
        findViewById<TextView>(R.id.tv_job).setText(position)
        findViewById<TextView>(R.id.tv_emil).setText(email)
        findViewById<TextView>(R.id.tv_phone).setText(phone)

        findViewById<TextView>(R.id.ed_name).setText(staffBean.name)
        findViewById<TextView>(R.id.ed_phone).setText(staffBean.phone)
        findViewById<TextView>(R.id.ed_position).setText(staffBean.position)
        findViewById<TextView>(R.id.ed_wx_code).setText(staffBean.personalWx)
        findViewById<TextView>(R.id.et_sign).setText(staffBean.briefIntroduction)
        // The same introduction goes into both the sign text and the editable content box;
        // saveCard reads it back from ed_content.
        findViewById<EditText>(R.id.ed_content).setText(staffBean.briefIntroduction)
        findViewById<TextView>(R.id.ed_email).setText(staffBean.email)

        // Both code images load only when a wxCode is present; with an empty one, the images keep
        // what they had before.
        if (!TextUtils.isEmpty(staffBean?.wxCode)) {
            staffBean?.wxCode?.let {
                ImageUtil.setImageUrlNoCrop(findViewById<RoundedImageView>(R.id.ed_wx_code_image), it)
            }
            staffBean?.wxCode?.let {
                ImageUtil.setImageUrlNoCrop(findViewById<ImageView>(R.id.iv_code), it)
            }

        }



        contentlogo = staffBean.photo


    }


    /**
     * Sends the whole card on each change. Only the introduction and the personal WeChat come from
     * edit boxes; name, phone and position come from the fields showInfo filled, so text typed
     * into those boxes is not sent.
     */
    fun saveCard() {
        val paramMap = java.util.HashMap<String, Any>()
        paramMap.put("briefIntroduction", findViewById<EditText>(R.id.ed_content).getText().toString())
        paramMap.put("email", email ?: "")
        paramMap.put("logo", logo ?: "")
        paramMap.put("name", userName.toString())
        paramMap.put("personalWx", findViewById<TextView>(R.id.ed_wx_code).getText().toString())
        paramMap.put("phone", phone.toString())
        paramMap.put("position", position.toString())
        // style is sent as a number, while the other values are strings or empty strings when
        // null.
        paramMap.put("style", style)
        paramMap.put("cardBackgroundId", cardBackgroundId.toString())
        paramMap.put("wxCode", wxCodelogo.toString())
        paramMap.put("photos", contentlogo ?: "")

        Api().getInstanceGson().supplierCardSave(Util.encodeGson(paramMap))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WorkBeanchEditCardActivitySaveCardSuccess, WorkBeanchEditCardActivitySaveCardError)

    }

    /**
     * A status of 2 shows the shop and manage sections and any other value hides them; the null
     * checks skip a layout that lacks either view.
     */
    @SuppressLint("CheckResult")
    private fun supplierInfo() {
        Api().getInstanceGson().supplierInfo()
            .observeOn(AndroidSchedulers.mainThread()) //跟线程有关
            .subscribe(Consumer { response ->
                if (response.code == 200) {
                    if (response.result.status == 2){
                        if (findViewById<ConstraintLayout>(R.id.layout_shop)!=null){
                            findViewById<ConstraintLayout>(R.id.layout_shop).visibility = View.VISIBLE
                        }
                        if (findViewById<ConstraintLayout>(R.id.layout_manage)!=null){
                            findViewById<ConstraintLayout>(R.id.layout_manage).visibility = View.VISIBLE
                        }
                    }else{
                        if (findViewById<ConstraintLayout>(R.id.layout_shop)!=null){
                            findViewById<ConstraintLayout>(R.id.layout_shop).visibility = View.GONE
                        }
                        if (findViewById<ConstraintLayout>(R.id.layout_manage)!=null){
                            findViewById<ConstraintLayout>(R.id.layout_manage).visibility = View.GONE
                        }
                    }
                    // These link fields go only into shareBean, for the share dialog to use.
                    shareBean?.cardUrl = response.result.cardUrl
                    shareBean?.path = response.result.path
                    shareBean?.wechatId = response.result.wechatId
                }
            }, Consumer<Throwable> { })
    }

    override fun onInputAreaClick() {

    }

    /**
     * Maps status codes onto overlay changes: 1 starts, 2 stops, 3 shows cancel, 4 and 5 show an
     * error; the touch listener here sends only 1, 2 and 3.
     */
    override fun onRecordStatusChanged(status: Int) {
        when (status) {
            1 -> startRecording()
            2 -> stopRecording()
            3 -> cancelRecording()
            4, 5 -> stopAbnormally(status)
            else -> {
            }
        }
    }

    /**
     * Stops any playback first, then shows the overlay and runs the volume animation taken from
     * the recording icon's drawable.
     */
    private fun startRecording() {
        val audioPlayer = AudioPlayer.getInstance()
        audioPlayer.stopPlay()

        findViewById<RelativeLayout>(R.id.voice_recording_view).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.recording_icon).setImageResource(R.drawable.recording_volume)
        // The cast relies on R.drawable.recording_volume being an animation drawable;
        // stopRecording later uses this reference.
        mVolumeAnim = findViewById<ImageView>(R.id.recording_icon).drawable as AnimationDrawable
        mVolumeAnim!!.start()
        findViewById<TextView>(R.id.recording_tips).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.recording_tips).setText("手指上滑，取消录制")
    }

    private fun stopRecording() {
        // Returns early when no recording animation was ever started, so the overlay is left as
        // is.
        if (mVolumeAnim == null) return
        mVolumeAnim!!.stop()
        findViewById<RelativeLayout>(R.id.voice_recording_view).visibility = View.GONE
    }

    /**
     * Only the icon and tip change; the overlay stays until the finger lifts and status 2 hides
     * it.
     */
    private fun cancelRecording() {
        findViewById<ImageView>(R.id.recording_icon).setImageResource(R.drawable.ic_volume_dialog_cancel)
        findViewById<TextView>(R.id.recording_tips).setText("松开手指，取消录制")
    }

    /**
     * Status 4 shows the too-short tip and any other value shows the failure tip, then the overlay
     * is hidden in the same call.
     */
    private fun stopAbnormally(status: Int) {
        if (mVolumeAnim == null) return
        mVolumeAnim!!.stop()

        findViewById<ImageView>(R.id.recording_icon).setImageResource(R.drawable.ic_volume_dialog_length_short)
        findViewById<TextView>(R.id.recording_tips).setTextColor(Color.WHITE)
        if (status == 4) {
            findViewById<TextView>(R.id.recording_tips).setText("说话时间太短")
        } else {
            findViewById<TextView>(R.id.recording_tips).setText("录音失败")
        }
        findViewById<RelativeLayout>(R.id.voice_recording_view).visibility = View.GONE
    }


    /**
     * Set when the finger moves above the button during a take; recordComplete ignores the take
     * while it is true.
     */
    var mAudioCancel: Boolean = false
    /**
     * Stores the press position on each touch down; nothing else in this class reads it.
     */
    var mStartRecordY: Float = 0F

    /**
     * Keeps a take only when the recorder reports success, a nonzero duration and no cancel. The
     * duration is divided by 1000 using integer division, so 2500 shows as "2″", and the
     * recorder's current path becomes the play target.
     */
    fun recordComplete(success: Boolean) {
        val audioPlayer = AudioPlayer.getInstance()
        val duration = audioPlayer.duration
        if (success && duration != 0 && !mAudioCancel) {
            soundTime = (duration / 1000).toString()
            findViewById<TextView>(R.id.tv_duration).setText(soundTime + "″")
            audioPath = AudioPlayer.getInstance().path
        }
    }

    /**
     * Handles three returns: 10003 brings edited company data, 10004 brings edited staff data, and
     * 1001 with result code 1004 brings picked images.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10003) {
            if (data?.getSerializableExtra("bean") != null) {
                // Only these seven company fields are copied; the address parts stay as they were.
                // When resultBean is null, the copies are skipped and the texts are set to null.
                val bean = data?.getSerializableExtra("bean") as CompanyBean
                resultBean?.companyName = bean?.companyName
                resultBean?.address = bean?.address
                resultBean?.mainMaterial = bean?.mainMaterial
                resultBean?.furnitureStyle = bean?.furnitureStyle
                resultBean?.industryName = bean?.industryName
                resultBean?.contactPhone = bean?.contactPhone
                resultBean?.slogan = bean?.slogan
                findViewById<TextView>(R.id.tv_shop_name)?.setText(resultBean?.companyName)
                findViewById<TextView>(R.id.tv_company_addr)?.setText(resultBean?.address)
                findViewById<TextView>(R.id.tv_mode)?.setText(resultBean?.mainMaterial)
                findViewById<TextView>(R.id.tv_material)?.setText(resultBean?.furnitureStyle)
                findViewById<TextView>(R.id.tv_industry)?.setText(resultBean?.industryName)
                findViewById<TextView>(R.id.tv_shop_tel)?.setText(resultBean?.contactPhone)
                findViewById<TextView>(R.id.tv_propaganda)?.setText(resultBean?.slogan)
            }
        } else if (requestCode == 10004) {
            if (data?.getSerializableExtra("bean") != null) {
                // The returned bean replaces staffBean, and userId is set again from the local
                // user store.
                staffBean = data?.getSerializableExtra("bean") as CardListBean.CardPageBean.ListBean
                staffBean?.userId = FastData.getUser().userId
                showInfo(staffBean !!)
                shareBean?.userName = staffBean?.name
                shareBean?.email = staffBean?.email
                shareBean?.phone = staffBean?.phone
                shareBean?.position = staffBean?.position
                // No hideView call is needed here because style is unchanged, so the already
                // visible layout is redrawn in place.
                showCard(style)
            }
        } else if (1004 == resultCode && data != null && requestCode == 1001) {
            // The picked photo is uploaded, then saved as the head photo (imageType 1) or the
            // bottom photo (imageType 3).
            val file = File((data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>)[0].path)
            // Sent as one multipart part named "file", using the file's own name.
            val body = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("multipart/form-data"), file))
            Api().getInstanceGson().upload(body).observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.code == 200) {
                    // Any imageType other than "1" puts the URL into contentlogo, and saveCard
                    // then sends the new value.
                    if (imageType == "1") logo = it.result else contentlogo = it.result
                    saveCard()
                }
            }, { Log.d("test", it.toString()) })
        }
    }



    /**
     * Sets the share index and fills only the layout for the given style; callers hide the others
     * first. A null value or anything outside 0 to 4 shows nothing.
     */
    fun showCard(position: Int?) {
        shareBean?.index = position
        // The company name falls back to the supplier extra when no enterprise data was passed.
        val company = resultBean?.companyName ?: result?.companyName
        // Null parts are left out, so area "A", a null street and number "3" give "A 3"; with no
        // resultBean the address is empty.
        val addr = listOfNotNull(resultBean?.addrArea, resultBean?.addrStreet, resultBean?.addrNo).joinToString(" ")
        if (position == 0){
            findViewById<TextView>(R.id.tv_job).setText(staffBean?.position)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_0).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_name).setText(userName)
            findViewById<TextView>(R.id.tv_company)?.setText(company)
            findViewById<TextView>(R.id.tv_emil).setText(email)
            findViewById<TextView>(R.id.tv_phone).setText(phone)
            findViewById<TextView>(R.id.tv_addr)?.setText(addr)
            findViewById<ImageView>(R.id.iv_code).let {
                ImageUtil.setImageUrlNoCrop(it, (staffBean?.wxCode).toString())
            }

        }else if (position ==1){
            // Style 1 reuses style 0's view ids, so each lookup starts from layout_work_beanch_1
            // to reach its copies instead of the first match in the activity. This layout's job
            // line shows furnitureStyle.
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).findViewById<TextView>(R.id.tv_job).setText(resultBean?.furnitureStyle)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).findViewById<TextView>(R.id.tv_name).setText(userName)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).findViewById<TextView>(R.id.tv_company)?.setText(company)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).findViewById<TextView>(R.id.tv_emil).setText(email)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).findViewById<TextView>(R.id.tv_phone).setText(phone)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).findViewById<TextView>(R.id.tv_addr)?.setText(addr)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_1).findViewById<ImageView>(R.id.iv_code).let {
                ImageUtil.setImageUrlNoCrop(it, (staffBean?.wxCode).toString())
            }
        }else if (position ==2){
            // Style 2 shows mainMaterial and furnitureStyle in place of the job title.
            findViewById<TextView>(R.id.tv_job_2).setText(resultBean?.mainMaterial)
            findViewById<TextView>(R.id.tv_style_2).setText(resultBean?.furnitureStyle)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_name_2).setText(userName)
            findViewById<TextView>(R.id.tv_company_2)?.setText(company)
            findViewById<TextView>(R.id.tv_emil_2).setText(email)
            findViewById<TextView>(R.id.tv_phone_2).setText(phone)
            findViewById<TextView>(R.id.tv_addr_2)?.setText(addr)
            findViewById<ImageView>(R.id.iv_code_2).let {
                ImageUtil.setImageUrlNoCrop(it, (staffBean?.wxCode).toString())
            }
        }else if(position ==3){
            // Style 3 shows the job title along with mainMaterial.
            findViewById<TextView>(R.id.tv_job_3).setText(staffBean?.position)
            findViewById<TextView>(R.id.tv_metar).setText(resultBean?.mainMaterial)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_name_3).setText(userName)
            findViewById<TextView>(R.id.tv_company_3)?.setText(company)
            findViewById<TextView>(R.id.tv_emil_3).setText(email)
            findViewById<TextView>(R.id.tv_phone_3).setText(phone)
            findViewById<TextView>(R.id.tv_addr_3)?.setText(addr)
            findViewById<ImageView>(R.id.iv_code_3).let {
                ImageUtil.setImageUrlNoCrop(it, (staffBean?.wxCode).toString())
            }

        }else if(position ==4){
            // Style 4 has no job line and no code image; only the name, company and contact lines
            // are filled.
            findViewById<TextView>(R.id.tv_name_4).setText(userName)
            findViewById<TextView>(R.id.tv_company_4)?.setText(company)
            findViewById<TextView>(R.id.tv_emil_4).setText(email)
            findViewById<TextView>(R.id.tv_phone_4).setText(phone)
            findViewById<TextView>(R.id.tv_addr_4)?.setText(addr)
            findViewById<ConstraintLayout>(R.id.layout_work_beanch_4).visibility = View.VISIBLE
        }

    }
}
