/*
 * Binds the checkbox and label fields of a SelectStreetAdapter.ViewHolder to views found by ID in
 * the row, failing if either is missing, and nulls them again on unbind.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SelectStreetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectStreetAdapter.ViewHolder target;

  @UiThread
  public SelectStreetAdapter$ViewHolder_ViewBinding(SelectStreetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cb_radio = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_radio'", CheckBox.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectStreetAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_radio = null;
    target.tv_type = null;
  }
}
