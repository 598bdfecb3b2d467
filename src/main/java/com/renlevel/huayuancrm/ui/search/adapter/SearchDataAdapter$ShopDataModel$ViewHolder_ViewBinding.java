/*
 * Binds the five views of a ShopDataModel holder by id from a root view, and clears them on
 * unbind. The constructor looks up each id and checks its class, failing with the field name in
 * the message when a view is missing or of the wrong type. unbind may run once per binding.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SearchDataAdapter$ShopDataModel$ViewHolder_ViewBinding implements Unbinder {
  private SearchDataAdapter.ShopDataModel.ViewHolder target;

  public SearchDataAdapter$ShopDataModel$ViewHolder_ViewBinding(
      SearchDataAdapter.ShopDataModel.ViewHolder target, View source) {
    this.target = target;

    target.image_header_company = Utils.findRequiredViewAsType(source, R.id.image_header_company, "field 'image_header_company'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyLevel = Utils.findRequiredViewAsType(source, R.id.companyLevel, "field 'companyLevel'", RatingBar.class);
    target.hasZkgx = Utils.findRequiredViewAsType(source, R.id.hasZkgx, "field 'hasZkgx'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchDataAdapter.ShopDataModel.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_header_company = null;
    target.companyName = null;
    target.companyLevel = null;
    target.hasZkgx = null;
    target.recyclerview = null;
  }
}
