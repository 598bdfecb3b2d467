/*
 * Builds and shows modal dialogs from inflated layouts; each public method creates a fresh
 * AlertDialog, wires its views and returns nothing. Callers learn the outcome only through the
 * optional RxJava Consumer callbacks. These receive either an empty string or, in the edit
 * variants, the text typed into the field. Every dialog turns off back-key and outside-touch
 * cancellation, so a button or close icon in its layout is the only way it closes. The simple show
 * overloads all funnel into one private show method, which decides the title, button labels,
 * alignment and whether the cancel button appears.
 */
package com.android.screen.common.utiles.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.ui.home.fragment.adapter.BannerHomeAdAdapter
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.functions.Consumer

/**
 * Holds no state. Each call builds an independent dialog, so one instance behaves the same whether
 * it is reused or created per call.
 */
class AlertDialogUtil {

    /**
     * Shared implementation behind the seven public show overloads. An empty sureText or
     * cancelText keeps the layout's own button label. An empty title hides the title view. The
     * content is always shown. cancel_visible alone decides whether the cancel button appears.
     * Both buttons pass an empty string to their callback and then dismiss.
     */
    private fun show(context: Context, title: String, content: String, sureText: String, cancelText: String, sure: Consumer<String>?, cancel: Consumer<String>?, cancel_visible: Boolean) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_view, null);
        builder.setView(view)
        // The window calls below work on the created dialog, not on the builder.
        val dialog = builder.create()

        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Together with setCancelable(false), this leaves the two buttons as the only way out;
        // neither outside taps nor the back key dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        val contentView = view.findViewById<TextView>(R.id.dialog_content)
        val mEditText = view.findViewById<EditText>(R.id.dialog_edittext)
        // The shared layout also holds an input field, which the plain message dialog hides so
        // only the text is shown.
        mEditText.visibility = View.GONE
        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)

        // TextUtils.isEmpty turns an empty string into "keep the label defined in the layout",
        // which is how the overloads ask for default button text.
        if (!TextUtils.isEmpty(sureText)) {
            sureView.text = sureText
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.text = cancelText
        }

        // A blank title removes the title view entirely, so no empty title row is left above the
        // content.
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        // The content is shown unconditionally, so an empty content string gives a visible but
        // blank text area.
        contentView.visibility = View.VISIBLE

        contentView.text = content

        // Only a title equal to this exact literal switches the body to left alignment; any other
        // title keeps the layout's gravity.
        if ("活动细则" == title) {
            contentView.gravity = Gravity.LEFT
        }

        // The dialog is shown first, and the width is then changed through the window attributes.
        dialog.show()
        //内容文字太大导致 充满全屏 这里需要控制下宽度
        val dm: DisplayMetrics = context.resources.displayMetrics //获取分辨率
        val params = dialog.window!!.attributes
        // The width is 80% of the screen width, truncated by toInt: a 1080-pixel-wide screen gives
        // 864 pixels. The height is left unchanged.
        params.width = (dm.widthPixels * 0.8).toInt()
        dialog.window!!.attributes = params

        // Visibility comes only from cancel_visible, not from whether a cancel callback or label
        // was passed. For example, show(title, content, sure) hides the button, while the overload
        // taking both sure and cancel shows it.
        if (cancel_visible) {
            cancelView.visibility = View.VISIBLE
        } else {
            cancelView.visibility = View.GONE
        }
        //取消按钮
        cancelView.setOnClickListener { v ->
            cancel?.accept("")
            // The callback runs before dismiss(). If accept throws, dismiss is not reached and the
            // dialog stays open. A null callback is skipped by ?. and the button just closes the
            // dialog.
            dialog.dismiss()
        }
        //确定按钮
        sureView.setOnClickListener { v ->
            sure?.accept("")
            // The plain dialog has no input, so confirm also reports an empty string.
            dialog.dismiss()
        }
    }

    /**
     * Text-entry dialog on the shared layout, with the message view hidden and the input field
     * shown. cancelText is not a button label here: it becomes the field's hint, and content
     * pre-fills the field. The confirm callback receives the field's text, while cancel receives
     * an empty string. Both button labels stay as defined in the layout.
     */
    fun showEdit(context: Context, title: String, cancelText: String, content: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_view, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        val contentView = view.findViewById<TextView>(R.id.dialog_content)
        val editView = view.findViewById<EditText>(R.id.dialog_edittext)
        // Swaps the roles of the shared layout's views compared with the private show: input
        // visible, message hidden.
        editView.visibility = View.VISIBLE
        contentView.visibility = View.GONE
        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)


        // An empty cancelText keeps the layout's hint. An empty content leaves the field as
        // inflated instead of writing an empty text into it.
        if (!TextUtils.isEmpty(cancelText)) {
            editView.hint = cancelText
        }

        if (!TextUtils.isEmpty(content)) {
            editView.setText(content)
        }



        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        dialog.show()
        //内容文字太大导致 充满全屏 这里需要控制下宽度
        val dm: DisplayMetrics = context.resources.displayMetrics //获取分辨率
        val params = dialog.window!!.attributes
        // 75% of the screen width, so a 1080-pixel screen gives 810 pixels, narrower than the 80%
        // used by the plain message dialog.
        params.width = (dm.widthPixels * 0.75).toInt()
        dialog.window!!.attributes = params

        //取消按钮
        cancelView.setOnClickListener { v ->
            cancel?.accept("")
            dialog.dismiss()
        }
        //确定按钮
        sureView.setOnClickListener { v ->
            sure?.accept(editView.text.toString())
            // The field is read when confirm is tapped, so sure gets whatever is typed at that
            // moment. That is the pre-filled content if the user changed nothing, or an empty
            // string if nothing was set or typed. The dialog closes only after the callback
            // returns.
            dialog.dismiss()
        }
    }

    /**
     * Same flow as showEdit, but inflates layout_alertdialog_view_num, so any input settings come
     * from that layout. The text is passed back as a String, and this method does no numeric
     * parsing or checking itself.
     */
    fun showEditNUM(context: Context, title: String, cancelText: String, content: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_view_num, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        val contentView = view.findViewById<TextView>(R.id.dialog_content)
        val editView = view.findViewById<EditText>(R.id.dialog_edittext)
        editView.visibility = View.VISIBLE
        contentView.visibility = View.GONE
        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)


        if (!TextUtils.isEmpty(cancelText)) {
            editView.hint = cancelText
        }

        if (!TextUtils.isEmpty(content)) {
            editView.setText(content)
        }



        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        dialog.show()
        //内容文字太大导致 充满全屏 这里需要控制下宽度
        val dm: DisplayMetrics = context.resources.displayMetrics //获取分辨率
        val params = dialog.window!!.attributes
        params.width = (dm.widthPixels * 0.75).toInt()
        dialog.window!!.attributes = params

        //取消按钮
        cancelView.setOnClickListener { v ->
            cancel?.accept("")
            dialog.dismiss()
        }
        //确定按钮
        sureView.setOnClickListener { v ->
            sure?.accept(editView.text.toString())
            dialog.dismiss()
        }
    }

    /**
     * Same flow as showEdit on layout_alertdialog_view_price. The field's text is returned
     * unparsed and unchecked, exactly as typed.
     */
    fun showEditPrice(context: Context, title: String, cancelText: String, content: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_view_price, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        val contentView = view.findViewById<TextView>(R.id.dialog_content)
        val editView = view.findViewById<EditText>(R.id.dialog_edittext)
        editView.visibility = View.VISIBLE
        contentView.visibility = View.GONE
        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)


        if (!TextUtils.isEmpty(cancelText)) {
            editView.hint = cancelText
        }

        if (!TextUtils.isEmpty(content)) {
            editView.setText(content)
        }



        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        dialog.show()
        //内容文字太大导致 充满全屏 这里需要控制下宽度
        val dm: DisplayMetrics = context.resources.displayMetrics //获取分辨率
        val params = dialog.window!!.attributes
        params.width = (dm.widthPixels * 0.75).toInt()
        dialog.window!!.attributes = params

        //取消按钮
        cancelView.setOnClickListener { v ->
            cancel?.accept("")
            dialog.dismiss()
        }
        //确定按钮
        sureView.setOnClickListener { v ->
            sure?.accept(editView.text.toString())
            dialog.dismiss()
        }
    }

    /**
     * Confirmation dialog whose text all comes from layout_back_edit_view; only the two buttons
     * are wired. Each button invokes one of the callbacks with an empty string and then dismisses.
     */
    fun showBackEdit(context: Context, sure: Consumer<String>?, cancel: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_back_edit_view, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)
        // Unlike the message and edit dialogs, this one keeps the width given by the system and
        // the layout, since no window attributes are changed.
        dialog.show()
        cancelView.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()

        }
        sureView.setOnClickListener {
            cancel?.accept("")
            dialog.dismiss()
        }


    }


    /**
     * Two-button dialog on dialog_comment with caller-supplied labels and body text. The labels
     * are set unconditionally, so an empty sureStr or cancelStr produces a blank button rather
     * than a default label. Each button calls one callback with an empty string and then closes
     * the dialog.
     */
    fun showCommon(context: Context, content: String, sureStr: String, cancelStr: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        builder.setView(view)
        val dialog = builder.create()

        // Here the window is reached with ?., so the background step is skipped instead of
        // throwing when there is no window.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        sureView.text = sureStr
        cancelView.text = cancelStr
        tvContent.text = content
        dialog.show()
        cancelView.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()
        }
        sureView.setOnClickListener {
            cancel?.accept("")
            dialog.dismiss()
        }
    }


    /**
     * Two-button dialog on dialog_pay_sumbit. The content argument is written into the tv_address
     * view, and the button labels are set exactly as given, empty strings included.
     */
    fun showPayDialog(context: Context, content: String, sureStr: String, cancelStr: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_sumbit, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvAddress = view.findViewById<TextView>(R.id.tv_address)
        sureView.text = sureStr
        cancelView.text = cancelStr
        tvAddress.text = content
        dialog.show()
        cancelView.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()
        }
        sureView.setOnClickListener {
            cancel?.accept("")
            dialog.dismiss()
        }
    }

    /**
     * Titled two-button dialog on dialog_all. The title goes into the view with id tv_address and
     * the content into tv_content. Labels are taken as given, and both buttons call their callback
     * and then dismiss.
     */
    fun showCommndDialog(context: Context, title: String, content: String, sureStr: String, cancelStr: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_all, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvTitle = view.findViewById<TextView>(R.id.tv_address)
        sureView.text = sureStr
        cancelView.text = cancelStr
        tvContent.text = content
        tvTitle.text = title
        dialog.show()


        cancelView.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()
        }
        sureView.setOnClickListener {
            cancel?.accept("")
            dialog.dismiss()
        }

    }

    /**
     * Same wiring as showCommndDialog but on dialog_video_del, so only that layout's appearance
     * and fixed texts differ.
     */
    fun showVideoDelDialog(context: Context, title: String, content: String, sureStr: String, cancelStr: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_video_del, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        val cancelView = view.findViewById<TextView>(R.id.dialog_cancel)
        val sureView = view.findViewById<TextView>(R.id.dialog_sure)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvTitle = view.findViewById<TextView>(R.id.tv_address)
        sureView.text = sureStr
        cancelView.text = cancelStr
        tvContent.text = content
        tvTitle.text = title
        dialog.show()


        cancelView.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()
        }
        sureView.setOnClickListener {
            cancel?.accept("")
            dialog.dismiss()
        }

    }


    /**
     * 显示一个提示框
     */
    fun show(context: Context, content: String) {
        // No title, the layout's default labels, no callbacks and no cancel button: a notice that
        // can only be closed.
        show(context, "", content, "", "", null, null, false);
    }

    /**
     * 显示一个提示框
     */
    fun show(context: Context, content: String, sureText: String) {
        // Like the one-argument version, but replaces the confirm label.
        show(context, "", content, sureText, "", null, null, false);
    }

    /**
     * 显示一个带标题的提示框 和确定回调方法
     */
    fun show(context: Context, title: String, content: String, sure: Consumer<String>?) {
        // Title plus a confirm callback; the cancel button stays hidden.
        show(context, title, content, "", "", sure, null, false);
    }

    /**
     * 显示一个提示框带标题和取消按钮 和确定取消回调方法
     */
    fun show(context: Context, title: String, content: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        // Shows the cancel button with the layout's default labels for both buttons.
        show(context, title, content, "", "", sure, cancel, true);
    }

    /**
     * 显示一个提示框带标题和取消按钮 和确定取消回调方法  和按钮文字
     */
    fun show(context: Context, title: String, content: String, sureText: String, cancelText: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        // Every part is chosen by the caller; an empty label still falls back to the layout's
        // text.
        show(context, title, content, sureText, cancelText, sure, cancel, true);
    }

    fun show(context: Context, title: String, content: String, sureText: String, sure: Consumer<String>?, cancel: Consumer<String>?) {
        // Custom confirm label, the layout's cancel label and a visible cancel button.
        show(context, title, content, sureText, "", sure, cancel, true);
    }

    fun show(context: Context, title: String, content: String, sureText: String, sure: Consumer<String>?) {
        // Custom confirm label and callback only; the cancel button is hidden and no cancel
        // callback is passed.
        show(context, title, content, sureText, "", sure, null, false);
    }


    /**
     * Prompt on layout_alertdialog_update with a confirm button and a close icon instead of a
     * cancel button. Confirm sends sure an empty string and the icon sends colse an empty string;
     * both then dismiss. The content is set as given.
     */
    fun showUpdate(context: Context, content: String, sure: Consumer<String>?, colse: Consumer<String>?) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_update, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        val contentView = view.findViewById<AppCompatTextView>(R.id.dialog_content)
        val sureView = view.findViewById<AppCompatTextView>(R.id.dialog_sure)
        val closeView = view.findViewById<AppCompatImageView>(R.id.image_close)
        contentView.text = content
        dialog.show()
        //内容文字太大导致 充满全屏 这里需要控制下宽度
        val dm: DisplayMetrics = context.resources.displayMetrics //获取分辨率
        val params = dialog.window!!.attributes
        // 65% of the screen width, so a 720-pixel screen gives 468 pixels.
        params.width = (dm.widthPixels * 0.65).toInt()
        dialog.window!!.attributes = params

        //确定按钮
        sureView.setOnClickListener { v ->
            sure?.accept("")
            dialog.dismiss()
        }

        closeView.setOnClickListener {
            colse?.accept("")
            dialog.dismiss()
        }

    }


    /**
     * Dialog that shows the given banner list in a carousel and reports nothing back. Both the
     * close icon and a click reported through the adapter's listener simply dismiss it.
     */
    fun showHomeAd(context: Context, content: MutableList<HomeIndexBean.BannerListBean>) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_home_ad, null);
        builder.setView(view)
        val dialog = builder.create()

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        val closeView = view.findViewById<AppCompatImageView>(R.id.image_close)
        val banner = view.findViewById<Banner<HomeIndexBean.BannerListBean, BannerHomeAdAdapter>>(R.id.banner)

        // The adapter wraps the caller's list as passed. This method does not check for an empty
        // list and opens the dialog regardless.
        val adapter = BannerHomeAdAdapter(content)
        banner.setAdapter(adapter)
        banner.setIndicator(CircleIndicator(context))
        // The banner gets its adapter and indicator before start(), and all of this happens before
        // the dialog is shown.
        banner.start()
        dialog.show()
        //内容文字太大导致 充满全屏 这里需要控制下宽度
        val dm: DisplayMetrics = context.resources.displayMetrics //获取分辨率
        val params = dialog.window!!.attributes
        params.width = (dm.widthPixels * 0.65).toInt()
        // Unlike the other dialogs, the height is fixed too, at 65% of each dimension: a 1080x1920
        // screen gives 702x1248 pixels.
        params.height = (dm.heightPixels * 0.65).toInt()
        dialog.window!!.attributes = params

        //关闭按钮
        closeView.setOnClickListener { v ->
            dialog.dismiss()
        }

        // Registered on the adapter rather than on a view, so the dialog closes on whatever click
        // the adapter reports; nothing is passed back to the caller.
        adapter.setOnClickListener {
            dialog.dismiss()
        }


    }

}
