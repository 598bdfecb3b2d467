/*
 * Renders a full-width section header: a title text plus a second text that acts as a tappable
 * link. The constructor takes both strings and an optional callback. bind shows the second text
 * only when a callback exists and routes its taps to that callback. data and type are public so
 * the subclass MyTitleModel_ can change them through its chained setters.
 */
package com.renlevel.huayuancrm.ui.my.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;

public class MyTitleModel extends EpoxyModelWithHolder<MyTitleModel.ViewHolder> {

    public String data;
    public String type;

    private OnClickCallback onClickSubscriber;

    public MyTitleModel(String data, String type, OnClickCallback onClickSubscriber) {
        this.data = data;
        this.type = type;
        this.onClickSubscriber = onClickSubscriber;
    }

    @Override
    public void bind(ViewHolder newsViewHolder) {
        newsViewHolder.tv_name.setText(data);
        newsViewHolder.tv_name_type.setText(type);
        // With no callback the link is set to GONE, so it also takes up no space in the layout.
        if (onClickSubscriber == null) {
            newsViewHolder.tv_name_type.setVisibility(View.GONE);
        } else {
            newsViewHolder.tv_name_type.setVisibility(View.VISIBLE);
        }
        newsViewHolder.tv_name_type.setOnClickListener(view -> {
            // The null check is needed because the listener is attached even when the link is
            // hidden.
            if (onClickSubscriber != null) {
                onClickSubscriber.callback();
            }
        });
    }

    @Override
    protected ViewHolder createNewHolder() {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_my_title;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }


    class ViewHolder extends EpoxyHolder {

        View itemView;

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_name_type)
        TextView tv_name_type;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;
        }

    }


    public interface OnClickCallback {
        public void callback();
    }
}
