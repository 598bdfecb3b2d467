package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager adapter that splits a list into pages of pageSize items, each page a grid of spanCount columns; subclasses give the item layout and bind each item.
 */
public abstract class RVAdapter<T> extends PagerAdapter {

    private final Context context;
    private final List<T> data;
    private final int pageSize;
    private final int spanCount;

    public RVAdapter(Context context, List<T> data, int pageSize, int spanCount) {
        if (pageSize <= 0 || spanCount <= 0) {
            throw new IllegalArgumentException("pageSize and spanCount must be above 0");
        }
        this.context = context;
        this.data = data;
        this.pageSize = pageSize;
        this.spanCount = spanCount;
    }

    /** Binds one item; pos is its index in the whole list. */
    protected abstract void onBindView(RecyclerViewHolder holder, int pos, T data);

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public int getCount() {
        return data == null || data.isEmpty() ? 0 : (data.size() - 1) / pageSize + 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int page) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(new PageAdapter(page * pageSize));
        container.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** The items of one page: indexes start .. start + pageSize - 1 of the whole list. */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        private final int start;

        PageAdapter(int start) {
            this.start = start;
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            int index = start + position;
            onBindView(holder, index, data.get(index));
        }

        @Override
        public int getItemCount() {
            return Math.max(0, Math.min(pageSize, data.size() - start));
        }
    }
}
