/*
 * Holds typed references to the views of the pull_view layout, which are a refresh layout with its
 * header and footer, an Epoxy recycler and a status view. It also offers static factories that
 * either inflate that layout or bind a view that is already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component to its twin, and the twin hands
 * the layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.renlevel.huayuancrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.pullrefresh.TStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class PullViewBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsFooter classicsFooter;

  @NonNull
  public final ClassicsHeader deliverHeader;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TStatusView tStatusView;

  /**
   * Receives view instances the subclass has already located in the hierarchy and keeps them in
   * the final fields; _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  protected PullViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter classicsFooter, ClassicsHeader deliverHeader,
      EpoxyRecyclerView epoxyRecycler, SmartRefreshLayout refreshLayout,
      TStatusView tStatusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsFooter = classicsFooter;
    this.deliverHeader = deliverHeader;
    this.epoxyRecycler = epoxyRecycler;
    this.refreshLayout = refreshLayout;
    this.tStatusView = tStatusView;
  }

  @NonNull
  public static PullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout params and may be null.
    return ViewDataBinding.<PullViewBinding>inflateInternal(inflater, R.layout.pull_view, root, attachToRoot, component);
  }

  @NonNull
  public static PullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the returned root view has no parent and gets no parent-derived
    // layout params.
    return ViewDataBinding.<PullViewBinding>inflateInternal(inflater, R.layout.pull_view, null, false, component);
  }

  public static PullViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PullViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding looks the binding up by layout id, so the cast holds only for a view
    // inflated from pull_view.
    return (PullViewBinding)bind(component, view, R.layout.pull_view);
  }
}
