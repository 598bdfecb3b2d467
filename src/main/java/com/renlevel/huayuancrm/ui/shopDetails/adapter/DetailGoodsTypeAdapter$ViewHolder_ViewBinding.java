/*
 * Links DetailGoodsTypeAdapter's group row holder to its views. ButterKnife.bind locates this
 * class by the holder's name, the constructor looks up the three views in the inflated row, and
 * unbind releases them.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class DetailGoodsTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailGoodsTypeAdapter.ViewHolder target;

  public DetailGoodsTypeAdapter$ViewHolder_ViewBinding(DetailGoodsTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
    // Unlike the item holder's binding, this view is cast to RecyclerView, so the view with this
    // id must be one.
    target.recyclerview_item = Utils.findRequiredViewAsType(source, R.id.recyclerview_item, "field 'recyclerview_item'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailGoodsTypeAdapter.ViewHolder target = this.target;
    // Clearing target on the first call makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
    target.recyclerview_item = null;
  }
}
