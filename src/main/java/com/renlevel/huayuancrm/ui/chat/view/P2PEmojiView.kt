/*
 * Shows an emoji picker fragment inside this frame whenever the view becomes visible, handing it
 * the stored click listener and adding it through the supplied fragment manager.
 */
package com.renlevel.huayuancrm.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment

class P2PEmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: FaceFragment.OnEmojiClickListener? = null
    var fragmentManager: FragmentManager? = null
    private var fragment :FaceFragment?= FaceFragment()

    fun setListener(listener: FaceFragment.OnEmojiClickListener) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the fragment here means later calls to setVisibility no longer add it.
        fragment = null
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // The emoji fragment is only shown while it has not been released on detach
            if (fragment != null) {
                fragment?.setListener(listener)
                // The view's own id is the container, so the view needs an id, and fragmentManager
                // must be set first; if it is null, nothing is added.
                fragmentManager?.beginTransaction()?.replace(id, fragment as Fragment)?.commit()
            }
        }

    }
}
