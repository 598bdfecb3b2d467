/*
 * Builds and shows modal AlertDialogs from inflated layouts. One kind is an update prompt with a
 * version string and a message; the other is a consent dialog whose body text links to two web
 * pages. Both public update overloads pass into one private show, which fills the texts, shows the
 * dialog, sizes the window to a share of the screen width and wires the buttons, each passing an
 * empty string to an optional Consumer. The consent overload builds its body as a SpannableString
 * from five pieces, with styled, clickable ranges computed from cumulative lengths, and records a
 * value through FastData on confirm. Each dialog ignores back presses and outside touches, so
 * closing is left to the button handlers.
 */
package com.renlevel.huayuancrm.common.utiles.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.persistence.FastData
import com.renlevel.huayuancrm.ui.home.WebViewActivity

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class UpadateApkAlertDialogUtil {

    /**
     * 初始化AlertDialog
     */
    private fun show(
        context: Context,
        versionCode: String,
        content: String,
        sureText: String,
        cancelText: String,
        sure: Consumer<String>?,
        cancel: Consumer<String>?,
        cancel_visible: Boolean
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.layout_updateapk_alertdialog_view, null)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        // A transparent window background lets the inflated layout's own background be all that is
        // drawn around the content.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Both calls are needed: the first covers touches outside the dialog, the second also
        // blocks the back key.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val dialog_version: TextView = view.findViewById<View>(R.id.dialog_version) as TextView
        val dialog_content: TextView = view.findViewById<View>(R.id.dialog_content) as TextView
        val dialog_cancel: TextView = view.findViewById<View>(R.id.dialog_cancel) as TextView
        val dialog_sure: TextView = view.findViewById<View>(R.id.dialog_sure) as TextView

        // The public overloads always pass empty labels, so the button texts defined in the layout
        // are kept.
        if (!TextUtils.isEmpty(sureText)) {
            dialog_sure.text = sureText
        }
        if (!TextUtils.isEmpty(cancelText)) {
            dialog_cancel.text = cancelText
        }
        dialog_content.text = content
        dialog_version.text=versionCode
        dialog.show()

        // The window attributes are changed after show(), once the dialog's window has been set up
        // with its defaults.
        val dm: DisplayMetrics = context.resources.displayMetrics
        val params: WindowManager.LayoutParams = dialog.window!!.attributes
        // For example, a screen 1080 px wide gives a dialog 810 px wide.
        params.width = (dm.widthPixels * 0.75).toInt()
        dialog.window!!.attributes = params
        // GONE takes the cancel button out of the layout entirely, rather than leaving an empty
        // gap as INVISIBLE would.
        if (cancel_visible) {
            dialog_cancel.visibility = View.VISIBLE
        } else {
            dialog_cancel.visibility = View.GONE
        }
        // A null cancel callback still dismisses the dialog, so the button always closes it.
        dialog_cancel.setOnClickListener {
            if (cancel != null) {
                cancel.accept("")
            }
            dialog.dismiss()

        }
        dialog_sure.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()
        }


    }

    /**
     * Update prompt with only the confirm button; cancel is hidden and has no callback.
     */
    fun show(context: Context, versionCode: String, content: String, sure: Consumer<String>?) {
        show(context, versionCode, content, "", "", sure, null, false)
    }

    /**
     * Update prompt showing both buttons, each with its own optional callback.
     */
    fun show(
        context: Context,
        versionCode: String,
        content: String,
        sure: Consumer<String>?,
        cancel: Consumer<String>?
    ) {
        show(context, versionCode, content, "", "", sure, cancel, true)
    }

    /**
     * Consent dialog; sure runs on confirm and colse runs on the cancel button. The dialog itself
     * is dismissed only on confirm.
     */
    fun show(context: Context, sure: Consumer<String>?, colse: Consumer<String>?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(
           R.layout.layout_alertdialog_price_view,
            null)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val dialog_sure: TextView = view.findViewById<View>(R.id.dialog_sure) as TextView
        val dialog_cancel: TextView = view.findViewById<View>(R.id.dialog_cancel) as TextView
        val dialog_left: TextView = view.findViewById<View>(R.id.dialog_left) as TextView
        val dialog_right: TextView = view.findViewById<View>(R.id.dialog_right) as TextView

        val contentTextView: TextView = view.findViewById<View>(R.id.dialog_content_1) as TextView

        dialog.show()

        val dm: DisplayMetrics = context.resources.displayMetrics
        val params: WindowManager.LayoutParams = dialog.window!!.attributes
        // Same sizing as the update prompt but at 85%, e.g. 1080 px wide gives 918 px.
        params.width = (dm.widthPixels * 0.85).toInt()
        dialog.window!!.attributes = params
        /**
         * 拼接spannable
         */
        val first = "    你可阅读"
        val second = "《用户协议》"
        val third = "和"
        val fourth = "《隐私政策》"
        val end = "了解详细信息。如果你接受，请点击下面按钮开始同意我们的服务。"

        val color1 = Color.parseColor("#707070")
        val color2 = Color.parseColor("#448EEF")
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; the
        // transparent highlight keeps a pressed link from being tinted.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance())
        contentTextView.setHighlightColor(Color.TRANSPARENT)

        // Span offsets index this concatenation: first is 8 chars, so second covers 8 to 14, third
        // 14 to 15, fourth 15 to 21 and end starts at 21. Changing any piece shifts the later
        // ranges automatically.
        val spannableString = SpannableString(first + second + third + fourth + end)
        spannableString.setSpan(ForegroundColorSpan(color1), 0, first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // Turns off the ClickableSpan's default underline; the same range also gets its
                // own UnderlineSpan below.
                ds.setUnderlineText(false)
            }

            override fun onClick(widget: View) {
                // Opens the agreement page in WebViewActivity with a title and the flag 1, exactly
                // as the dialog_left button does.
                WebViewActivity.open(context, "https://card.company.example/yhxy.html", "用户协议",1)
            }
        }, first.length, first.length + second.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), first.length, first.length + second.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), first.length, first.length + second.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(color2), first.length, first.length + second.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }

            override fun onClick(widget: View) {
                WebViewActivity.open(context, "https://card.company.example/common1.html", "隐私政策",1)
            }
        },
            first.length + second.length + third.length,
            first.length + second.length + third.length + fourth.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), first.length + second.length + third.length,
            first.length + second.length + third.length + fourth.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            UnderlineSpan(), first.length + second.length + third.length,
            first.length + second.length + third.length + fourth.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(color2),
            first.length + second.length + third.length,
            first.length + second.length + third.length + fourth.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(
            ForegroundColorSpan(color1),
            first.length + second.length + third.length + fourth.length,
            first.length + second.length + third.length + fourth.length + end.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentTextView.text = spannableString

        // throttleFirst drops further clicks for one second after each accepted one, so quick
        // repeated taps open a single page. The empty error lambda swallows stream errors instead
        // of leaving them unhandled.
        RxView.clicks(dialog_left)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                WebViewActivity.open(context, "https://card.company.example/yhxy.html", "用户协议",1)
            }, { throwable ->
            })


        RxView.clicks(dialog_right)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                WebViewActivity.open(context, "https://card.company.example/common1.html", "隐私政策",1)
            }, { throwable ->
            })


        // The callback runs first, then the dialog closes, and only after that is the fixed value
        // stored through FastData.
        dialog_sure.setOnClickListener {
            sure?.accept("")
            dialog.dismiss()
            FastData.setPrivacyPolicy("同意")
        }

        // This handler only calls colse and does not dismiss, so the dialog stays open unless the
        // callback closes it or moves on.
        dialog_cancel.setOnClickListener {
            colse?.accept("")
        }
    }
}
