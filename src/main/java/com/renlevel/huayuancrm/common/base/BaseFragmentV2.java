/*
 * Builds the page in order: createView, then initView, then initData. It also turns the ways a
 * fragment can enter or leave sight into one callback: resume and pause, hide and show, the
 * user-visible hint, and a hidden or hint-off parent. Each of these hooks calls updateVisibility,
 * which recomputes visibility and fires onSupportVisible only on a change from false to true.
 * supportVisible holds the last result.
 */
package com.renlevel.huayuancrm.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Base fragment built by createView/initView/initData, told by onSupportVisible when it comes into sight. */
public abstract class BaseFragmentV2 extends Fragment {

    /** Whether onSupportVisible was the last visibility change reported. */
    private boolean supportVisible;

    /** Builds the fragment's view. */
    @NonNull
    public abstract View createView(@NonNull LayoutInflater inflater);

    /** Finds and wires the views of the view built by createView. */
    public abstract void initView(@NonNull View view);

    /** Loads what the page shows; runs after initView. */
    public abstract void initData();

    /** Called when the page comes into sight; overriders call super. */
    public void onSupportVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        // Reset so that once the view is created again and the page resumes, the change into sight
        // is reported again.
        supportVisible = false;
        super.onDestroyView();
    }

    /** Reports a change into sight once; leaving sight only re-arms the report. */
    private void updateVisibility() {
        // getView() is null before onCreateView and after the view is destroyed, and
        // setUserVisibleHint can run in either of those windows.
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint() && getView() != null;
        Fragment parent = getParentFragment();
        // A child of a hidden parent, or of a parent whose hint is off, is not in sight even when
        // it is resumed itself.
        if (parent != null && (parent.isHidden() || !parent.getUserVisibleHint())) {
            visible = false;
        }
        // For example, onResume and then a hint set to true both compute true; the first flips the
        // flag and fires, the second returns here.
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        }
    }
}
