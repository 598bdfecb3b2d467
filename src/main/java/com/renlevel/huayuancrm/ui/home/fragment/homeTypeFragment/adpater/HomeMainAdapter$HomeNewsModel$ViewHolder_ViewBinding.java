/*
 * Connects the news row's holder to its views: the constructor finds the RecyclerView with id
 * rv_news and stores it in rv_news, and unbind sets that field back to null.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class HomeMainAdapter$HomeNewsModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeMainAdapter.HomeNewsModel.ViewHolder target;

  public HomeMainAdapter$HomeNewsModel$ViewHolder_ViewBinding(
      HomeMainAdapter.HomeNewsModel.ViewHolder target, View source) {
    this.target = target;

    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMainAdapter.HomeNewsModel.ViewHolder target = this.target;
    // A second call finds target null and throws, so the binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_news = null;
  }
}
