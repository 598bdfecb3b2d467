/*
 * Dialog-fragment base whose dialog is a Material BottomSheetDialog built with the fragment's
 * theme; context!! requires the fragment to be attached.
 */
package com.android.screen.common.base

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialog

open class BottomSheetDialogFragmentView : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, theme)
    }
}
