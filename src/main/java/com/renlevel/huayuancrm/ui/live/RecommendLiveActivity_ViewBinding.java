/*
 * Connects RecommendLiveActivity's list and refresh-layout fields to its layout and nulls them
 * again in unbind(), under ButterKnife's Unbinder contract.
 */
package com.renlevel.huayuancrm.ui.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendLiveActivity_ViewBinding implements Unbinder {
  private RecommendLiveActivity target;

  public RecommendLiveActivity_ViewBinding(RecommendLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendLiveActivity_ViewBinding(RecommendLiveActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The layout id is all lowercase while the field is camel case; the description names the
    // field so a failed lookup points to it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendLiveActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
