/*
 * Finds the single company-name text view in a row's view and stores it on the holder. The lookup
 * fails at construction if the id is missing or the view is not an AppCompatTextView. unbind
 * clears the field and throws if it is called a second time.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LotteriesExchangeSystemDetailAdapter$LoginPassWordViewHolder_ViewBinding implements Unbinder {
  private LotteriesExchangeSystemDetailAdapter.LoginPassWordViewHolder target;

  public LotteriesExchangeSystemDetailAdapter$LoginPassWordViewHolder_ViewBinding(LotteriesExchangeSystemDetailAdapter.LoginPassWordViewHolder target,
      View source) {
    this.target = target;

    target.edit_login_name = Utils.findRequiredViewAsType(source, R.id.edit_login_name, "field 'edit_login_name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LotteriesExchangeSystemDetailAdapter.LoginPassWordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_login_name = null;

    this.target = null;
  }
}
