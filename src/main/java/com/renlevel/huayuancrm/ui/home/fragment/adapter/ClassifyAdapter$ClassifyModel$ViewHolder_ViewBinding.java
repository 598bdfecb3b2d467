/*
 * Wires the tv_name and v_select views of a ClassifyModel holder from an inflated item view, and
 * sets them back to null on unbind.
 */
package com.renlevel.huayuancrm.ui.home.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class ClassifyAdapter$ClassifyModel$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyAdapter.ClassifyModel.ViewHolder target;

  public ClassifyAdapter$ClassifyModel$ViewHolder_ViewBinding(ClassifyAdapter.ClassifyModel.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the layout, and tv_name must also be a
    // TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.v_select = Utils.findRequiredView(source, R.id.v_select, "field 'v_select'");
  }

  @Override
  public void unbind() {
    ClassifyAdapter.ClassifyModel.ViewHolder target = this.target;
    // unbind can run only once, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.v_select = null;
  }
}
