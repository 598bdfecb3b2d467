/*
 * Displays one menu entry, with its name and message count, as a tile five grid spans wide. bind
 * writes the MenuData fields into the ButterKnife-bound TextViews and makes the whole item
 * clickable, with the model itself as the listener. onClick then passes the same MenuData to the
 * callback stored by setOnClickSubscriber. The callback may be set before or after binding,
 * because it is read only at click time.
 */
package com.renlevel.huayuancrm.ui.my.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.my.bean.MenuData;

public class MySpanMenuTobModel extends EpoxyModelWithHolder<MySpanMenuTobModel.MenuHolder> implements View.OnClickListener {


    private MenuData menu;

    public MySpanMenuTobModel(MenuData menu) {
        this.menu = menu;
    }

    private OnClickCallback<MenuData> onClickSubscriber;

    public void setOnClickSubscriber(OnClickCallback<MenuData> onClickSubscriber) {
        this.onClickSubscriber = onClickSubscriber;
    }

    @Override
    protected MenuHolder createNewHolder() {
        return new MenuHolder();
    }

    @Override
    public void bind(MenuHolder view) {
        view.name.setText(menu.name);
        // Concatenation hands setText a CharSequence; a bare int would select the overload that
        // treats it as a string resource id.
        view.tv_num.setText(menu.msgCount + "");
        view.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onClickSubscriber != null && menu != null) {
            onClickSubscriber.callback(menu);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_span_my_menu_top;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The width is fixed at five spans whatever totalSpanCount is; in a 20-span grid, four
        // tiles share a row.
        return 5;
    }


    public interface OnClickCallback<T> {
        public void callback(T item);
    }

    static class MenuHolder extends EpoxyHolder {

        View itemView;

        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_num)
        TextView tv_num;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;
        }
    }
}
