/*
 * Wires a SearchNameAdapter.ViewHolder to its row layout. The constructor looks up the text, the
 * clickable row and the nested list view by id and stores them in the holder, and unbind clears
 * them again. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.renlevel.huayuancrm.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class SearchNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchNameAdapter.ViewHolder target;

  public SearchNameAdapter$ViewHolder_ViewBinding(SearchNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
    target.recyclerview_item = Utils.findRequiredView(source, R.id.recyclerview_item, "field 'recyclerview_item'");
  }

  @Override
  public void unbind() {
    SearchNameAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
    target.recyclerview_item = null;
  }
}
