// Stand-in for Android-PickerView's OnOptionsSelectListener: called on confirm with the chosen
// index of each level (0 for levels that are not shown).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
