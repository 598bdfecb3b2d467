/*
 * Attaches the three views of an article-top row to a holder's fields and detaches them later. The
 * constructor looks up each view in the given root view and stores it on the target. unbind clears
 * the same fields and works only once per instance.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.UPMarqueeView;

public class HomeIndexAdapter$ArticleTopModel$ViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter.ArticleTopModel.ViewHolder target;

  public HomeIndexAdapter$ArticleTopModel$ViewHolder_ViewBinding(
      HomeIndexAdapter.ArticleTopModel.ViewHolder target, View source) {
    this.target = target;

    // The marquee field comes from the view with id tv_content. If that view is absent or of
    // another type, the lookup throws, and the message names the field given in the quoted string.
    target.upMarqueeView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'upMarqueeView'", UPMarqueeView.class);
    target.tv_title_hot = Utils.findRequiredViewAsType(source, R.id.tv_title_hot, "field 'tv_title_hot'", TextView.class);
    target.lin_hot = Utils.findRequiredViewAsType(source, R.id.lin_hot, "field 'lin_hot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeIndexAdapter.ArticleTopModel.ViewHolder target = this.target;
    // The first unbind nulls the stored target, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upMarqueeView = null;
    target.tv_title_hot = null;
    target.lin_hot = null;
  }
}
