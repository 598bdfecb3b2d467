/*
 * Finds the supplier row's title, total, logo, remark box and nested goods list in the inflated
 * row, stores them in a SubmitModel ViewHolder, and nulls those fields again on unbind.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class SubmitAdapter$SubmitModel$ViewHolder_ViewBinding implements Unbinder {
  private SubmitAdapter.SubmitModel.ViewHolder target;

  public SubmitAdapter$SubmitModel$ViewHolder_ViewBinding(SubmitAdapter.SubmitModel.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name_title = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_money, "field 'tv_money'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.edit_remark, "field 'edit_remark'", EditText.class);
    // Each required lookup throws, naming the field, when the id is missing or the view is of a
    // different class, so the row layout must contain every id used here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubmitAdapter.SubmitModel.ViewHolder target = this.target;
    // Unbinding twice throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_title = null;
    target.tv_money = null;
    target.image = null;
    target.edit_remark = null;
    target.mRecyclerView = null;
  }
}
