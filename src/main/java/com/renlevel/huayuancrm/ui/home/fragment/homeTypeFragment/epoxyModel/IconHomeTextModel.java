/*
 * Epoxy model that shows one ChildrenBean as a text tile and opens a screen when it is tapped.
 * createNewHolder supplies a MenuHolder whose bindView fills its fields through ButterKnife; bind
 * then sets the memo text, fixed colours and a click handler. The handler routes on the bean's
 * event code: codes 1 to 5 open a screen with the eventId, code 6 first fetches the home config
 * from the network, and any other code does nothing.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.epoxyModel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.http.Api;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.ui.home.WebViewActivity;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.IconListBean;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.SubjectListActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class IconHomeTextModel extends EpoxyModelWithHolder<IconHomeTextModel.MenuHolder> {

    /**
     * Keeps a reference to the bean; bind and the click handler read it each time they run.
     */
    IconListBean.ChildrenBean childrenBean;

    public IconHomeTextModel(IconListBean.ChildrenBean childrenBean) {
        this.childrenBean = childrenBean;
    }

    @Override
    protected MenuHolder createNewHolder() {
        return new MenuHolder();
    }

    @Override
    public void bind(MenuHolder newsViewHolder) {

        newsViewHolder.tv_msg_content.setText(childrenBean.getMemo());
        // A new listener replaces the old one on every bind, so a recycled view never routes to a
        // previous model's bean.
        newsViewHolder.lin_news.setOnClickListener(v -> {
            // Code 0 means no action; codes above 6 or below 0 also fall through every branch.
            if (childrenBean.getEvent() != 0) {

                if (childrenBean.getEvent() == 1) {
                    ProductDetailsActivity.Companion.open(newsViewHolder.lin_news.getContext(), childrenBean.getEventId());
                } else if (childrenBean.getEvent() == 2) {
                    WebViewActivity.Companion.open(newsViewHolder.lin_news.getContext(), childrenBean.getEventId(), "");
                } else if (childrenBean.getEvent() == 3) {
                    ShopDetailsActivity.Companion.open(newsViewHolder.lin_news.getContext(), childrenBean.getEventId());
                } else if (childrenBean.getEvent() == 4) {
                    SearchClassifyActivity.Companion.open(newsViewHolder.lin_news.getContext(), childrenBean.getEventId());
                } else if (childrenBean.getEvent() == 5) {
                    // The memo is passed here as well, alongside the eventId.
                    SubjectListActivity.Companion.open(newsViewHolder.lin_news.getContext(), childrenBean.getEventId(), childrenBean.getMemo());
                } else if (childrenBean.getEvent() == 6) {
                    // The ticket show type decides between the native exchange page and the web page
                    new Api().getInstanceGson().homeConfig().observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
                        // Only code 200 counts as success; any other code shows the server's
                        // message as a toast.
                        if (resp.getCode() == 200) {
                            // Example: ticketShowType 0 opens the native page, while 1 or any
                            // other value opens the web page.
                            if (resp.getResult().getTicketShowType() == 0) {
                                LotteriesExchangeActivity.Companion.open(newsViewHolder.itemView.getContext());
                            } else {
                                // The stored token is appended as a query parameter of the web
                                // page address.
                                WebViewActivity.Companion.open(newsViewHolder.itemView.getContext(), "https://lottery.example/cj/index.html?token=" + FastData.getToken(), "展销会");
                            }

                        } else {
                            ToastUtil.show(resp.getMessage());
                        }
                    }, e -> {

                    });
                }

            }
        });
        // Colour and background are set on every bind so that recycled views always get the same
        // look.
        newsViewHolder.tv_msg_content.setTextColor(newsViewHolder.tv_msg_content.getResources().getColor(R.color.six6));
        newsViewHolder.lin_news.setBackgroundResource(R.drawable.bg_home_search);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_supplier_goods_home;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns 5 whatever the grid size is: in a 5-span grid each tile fills a row, in a
        // 10-span grid two fit per row.
        return 5;
    }


    /**
     * Holds the views of one tile; itemView is kept so the network callback can get a context from
     * it.
     */
    static class MenuHolder extends EpoxyHolder {
        @BindView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R.id.lin_news)
        View lin_news;
        View itemView;


        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
            // Stored after binding, since the field is not part of the ButterKnife bindings.
            this.itemView = itemView;
        }
    }
}
