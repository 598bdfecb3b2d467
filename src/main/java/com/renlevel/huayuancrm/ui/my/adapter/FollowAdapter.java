/*
 * Lists the companies a user follows, using Epoxy. setData wraps each entry in a MyOrderModel and
 * appends it to the adapter's models. Each model binds the name, rating and logo into its row and
 * installs two click handlers. The follow icon passes the entry's user id to the adapter's
 * OnClickListenerItem, and a tap on the whole row opens MainDataActivity for that id. Models keep
 * a reference back to the adapter, so the listener is looked up at click time.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.my.bean.UserFollowBean;
import com.renlevel.huayuancrm.ui.shopData.MainDataActivity;

import java.util.List;

public class FollowAdapter extends EpoxyAdapter {

    /**
     * The listener every row bound by this adapter calls.
     */
    public OnClickListenerItem onClickListener;

    /**
     * Appends to the existing models rather than replacing them, so call clear first to show a
     * fresh list.
     */
    public void setData(List<UserFollowBean.CompanyPageBean.ListBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            MyOrderModel model = new MyOrderModel(datas.get(i));
            model.adapter = this;
            models.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * Sends no change notification, so the list refreshes only when notifyDataSetChanged next
     * runs, for example in setData.
     */
    public void clear() {
        models.clear();
    }

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListenerItem {

        void setResult(String result);

    }

    public static class MyOrderModel extends EpoxyModelWithHolder<MyOrderModel.ViewHolder> {

        UserFollowBean.CompanyPageBean.ListBean listBean;

        /**
         * Set in setData and read only when the follow icon is clicked, so a listener registered
         * after setData still receives the clicks.
         */
        FollowAdapter adapter;

        public MyOrderModel(UserFollowBean.CompanyPageBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        public void bind(FollowAdapter.MyOrderModel.ViewHolder holder) {
            super.bind(holder);


            holder.companyName.setText(listBean.getUserName());
            holder.companyLevel.setRating(listBean.getCompanyLevel());
            ImageUtil.setImageUrlNoCrop(holder.companyLogo, listBean.getUserImg());

            holder.tv_follow.setOnClickListener(view -> {
                adapter.onClickListener.setResult(listBean.getUserId() + "");
            });

            holder.itemView.setOnClickListener(view -> {

                MainDataActivity.Companion.open(holder.itemView.getContext(), listBean.getUserId() + "", 0);

            });

        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_user_follow;
        }

        class ViewHolder extends EpoxyHolder {
            View itemView;

            @BindView(R.id.tv_follow)
            ImageView tv_follow;

            @BindView(R.id.companyLogo)
            ImageView companyLogo;

            @BindView(R.id.companyName)
            TextView companyName;

            @BindView(R.id.companyLevel)
            RatingBar companyLevel;

            @BindView(R.id.hasZkgx)
            ImageView hasZkgx;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
