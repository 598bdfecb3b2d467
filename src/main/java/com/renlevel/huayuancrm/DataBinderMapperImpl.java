/*
 * Maps a layout id and a view's tag to its generated binding. Only pull_view is known, and only
 * when the root view carries the tag the compiler wrote for it.
 */
package com.renlevel.huayuancrm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlevel.huayuancrm.databinding.PullViewBindingImpl;

/**
 * The data-binding compiler's mapper for the app's one binding layout, pull_view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both the id and the tag must match; a view inflated without that tag, or any other
        // layout, yields null.
        if (layoutId == R.layout.pull_view && "layout/pull_view_0".equals(view.getTag())) {
            return new PullViewBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The reverse lookup from tag to layout id; any unknown tag gives 0.
        return "layout/pull_view_0".equals(tag) ? R.layout.pull_view : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
