/*
 * Turns a subject's banner entries into full-width Epoxy models. Each model is sized to its
 * picture's own ratio and opens a target chosen by its event code. The screen clears and fills the
 * models, then notifies. Each model measures its banner once after the first layout and keeps that
 * width for later binds. On a tap it either starts the matching screen directly or, for the fair,
 * first asks the server which screen to use.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.ui.home.WebViewActivity;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.SubjectListActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.IndexSubjectBean;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Epoxy list of a subject's banners at their own aspect ratio; a tap opens the target.
 */
public class SubjectListAdapter extends EpoxyAdapter {

    /** Empties the models without notifying; the caller fills and notifies. */
    public void clear() {
        models.clear();
    }

    /** Appends one banner model per subject entry, without notifying. */
    public void setSubjectList(List<IndexSubjectBean.SubjectListBean> list) {
        if (list == null) {
            return;
        }
        // One model per entry, in the list's order. Each model holds a reference to its bean, not
        // a copy of its values.
        for (IndexSubjectBean.SubjectListBean bean : list) {
            models.add(new SubjectListModel(bean));
        }
    }

    public static class SubjectListModel extends EpoxyModelWithHolder<SubjectListModel.ViewHolder> {
        public IndexSubjectBean.SubjectListBean data;
        /** Measured width of the banner, kept so later binds size the image at once. */
        public int bannerWidth = 0;

        public SubjectListModel(IndexSubjectBean.SubjectListBean data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder holder) {
            if (bannerWidth != 0) {
                size(holder);
            } else {
                // Not measured yet: size the banner once layout has given the view its width.
                holder.image.post(() -> {
                    // Runs after layout. If the width is still zero then, bannerWidth stays 0, the
                    // banner gets zero height, and the next bind posts again.
                    bannerWidth = holder.image.getMeasuredWidth();
                    size(holder);
                });
            }
            // The listener is set on every bind, so a recycled holder routes taps to this model's
            // data.
            holder.image.setOnClickListener(v -> open(v));
        }

        /** Height follows the picture's ratio: a 1000 px wide banner with sizeRate 0.4 is 400 px high. */
        private void size(ViewHolder holder) {
            // Width and height are set explicitly, so the space is reserved before the picture
            // arrives.
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.width = bannerWidth;
            // The product is cast to int, which drops the fraction: 1080 × 0.5625 is 607.5 and
            // gives 607.
            params.height = (int) (bannerWidth * data.getSizeRate());
            holder.image.setLayoutParams(params);
            // A null source loads nothing, so the view keeps whatever image it already showed.
            if (data.getSource() != null) {
                ImageUtil.setImageUrlNoCrop(holder.image, data.getSource());
            }
        }

        /**
         * The banner's event says what it opens: 1 goods, 2 web page, 3 shop, 4 goods category,
         * 5 another subject, 6 the lottery-ticket fair; 0 and unknown events open nothing.
         */
        private void open(View view) {
            // A missing event id becomes an empty string, so every target receives a non-null id.
            String eventId = data.getEventId() == null ? "" : data.getEventId();
            switch (data.getEvent()) {
                case 1:
                    ProductDetailsActivity.Companion.open(view.getContext(), eventId);
                    break;
                case 2:
                    WebViewActivity.Companion.open(view.getContext(), eventId, "");
                    break;
                case 3:
                    ShopDetailsActivity.Companion.open(view.getContext(), eventId);
                    break;
                case 4:
                    SearchClassifyActivity.Companion.open(view.getContext(), eventId);
                    break;
                case 5:
                    // A missing memo also falls back to an empty string.
                    SubjectListActivity.Companion.open(view.getContext(), eventId,
                            data.getMemo() == null ? "" : data.getMemo());
                    break;
                case 6:
                    // The server decides whether the fair is the native lottery screen or a web page.
                    new Api().getInstanceGson().homeConfig()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 200) {
                                    // ticketShowType 0 opens the native screen. Any other value
                                    // opens the web page, with the user's token appended to its
                                    // query.
                                    if (response.getResult().getTicketShowType() == 0) {
                                        LotteriesExchangeActivity.Companion.open(view.getContext());
                                    } else {
                                        WebViewActivity.Companion.open(view.getContext(),
                                                "https://portal.example/cj/index.html?token=" + FastData.getToken(), "展销会");
                                    }
                                } else {
                                    ToastUtil.show(response.getMessage());
                                }
                            }, throwable -> {
                            });
                    break;
                default:
                    break;
            }
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_home_banner_sub;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            // Taking every span makes each banner fill a whole row in a grid layout.
            return totalSpanCount;
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.image)
            ImageView image;
            View itemView;

            @Override
            protected void bindView(View itemView) {
                // Fills image through the generated
                // SubjectListAdapter$SubjectListModel$ViewHolder_ViewBinding. This must happen
                // before bind touches image.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
