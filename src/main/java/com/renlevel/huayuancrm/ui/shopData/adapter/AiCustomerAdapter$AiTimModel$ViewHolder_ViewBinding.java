/*
 * Connects the five child views of an AI customer row to the fields of its ViewHolder. The
 * constructor looks up each view in the inflated row by id and stores it in the holder. unbind()
 * later sets those fields back to null.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class AiCustomerAdapter$AiTimModel$ViewHolder_ViewBinding implements Unbinder {
  private AiCustomerAdapter.AiTimModel.ViewHolder target;

  /**
   * Each required lookup throws if the layout lacks that id or the view has a different type. So
   * this constructor fails as soon as the row is bound, not later when a field is used.
   */
  public AiCustomerAdapter$AiTimModel$ViewHolder_ViewBinding(AiCustomerAdapter.AiTimModel.ViewHolder target,
      View source) {
    this.target = target;

    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.timer_miao = Utils.findRequiredViewAsType(source, R.id.timer_miao, "field 'timer_miao'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.icon_ai_cousm = Utils.findRequiredViewAsType(source, R.id.icon_ai_cousm, "field 'icon_ai_cousm'", ImageView.class);
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
  }

  @Override
  public void unbind() {
    AiCustomerAdapter.AiTimModel.ViewHolder target = this.target;
    // The binding is single-use: the first unbind clears target, so a second call throws instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer = null;
    target.timer_miao = null;
    target.tv_value = null;
    target.icon_ai_cousm = null;
    target.v_bg = null;
  }
}
