/*
 * Builds the lead feed as a flat list of models: a banner row, a card grid, one headline row per
 * top item and one row per indexed list item. Each setter appends its section in the order the
 * caller invokes it. The banner and card rows each hold a whole list, while the headline rows hold
 * one bean each. The card row hosts a nested RecyclerView driven by CardAdapter, and both its
 * image cells and the headline rows open other screens on click, with each click stream throttled
 * to one event per second.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyModelWithView;
import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.ItemDecoration;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadBean;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.LeadListBean;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.epoxyModel.BannerLeadModel;
import com.renlevel.huayuancrm.ui.home.headlines.HeadLinesImageActivity;
import com.renlevel.huayuancrm.ui.home.headlines.HeadlinesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Works on the base adapter's models list; every setter here appends and none removes, so calling
 * one twice shows that section twice.
 */
public class LeadAdapter extends EpoxyAdapter {

    public void setBanner(List<LeadBean.BannersBean> cards) {
        // The whole list goes into one model, so all banners share one row.
        LeadAdapter.BannersBean bean = new BannersBean(cards);

        models.add(bean);
    }

    public void setCards(List<LeadBean.CardsBean> cards) {
        // All cards go into a single grid row rather than one row per card.
        CardModel model = new CardModel(cards);

        models.add(model);

    }


    public void setTobs(List<LeadBean.TopsBean> cards) {
        // Adds one row per item in list order; an empty list adds nothing, and a null list throws
        // before anything is added.
        for (int i = 0; i < cards.size(); i++) {
            TobModel model = new TobModel(cards.get(i));
            models.add(model);
        }

    }

    public void setListIndex(List<LeadListBean.IndexsBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            ListIndexModel model = new ListIndexModel(list.get(i));
            models.add(model);
        }

    }

    /**
     * Counts models, not beans: a banner, a card grid and three top items give 5.
     */
    public int getDataSize() {
        return models.size();
    }

    public List<EpoxyModel<?>> getData() {
        // Returns the adapter's own list, so changes made through it change what the adapter
        // holds.
        return models;
    }

    public void clear() {

        // Drops every section at once, so the setters can rebuild the feed from scratch.
        models.clear();
    }


    /**
     * A full-width row whose banner view is built in code, not inflated from a layout, and given
     * the whole banner list.
     */
    public static class BannersBean extends EpoxyModelWithView<BannerLeadModel> {

        public  List<LeadBean.BannersBean> data;

        public BannersBean(List<LeadBean.BannersBean> data) {
            this.data = data;
        }

        @Override
        protected BannerLeadModel buildView(ViewGroup parent) {
            return new BannerLeadModel(parent.getContext());
        }

        @Override
        public void bind(BannerLeadModel view) {
            // Runs on every bind, so a recycled banner view is given this model's list.
            view.setData(data);
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            // Returning the full count makes the banner fill its row: with 2 spans per row it
            // takes both.
            return totalSpanCount;
        }
    }

    /**
     * Card section: one row whose layout holds a nested list showing the cards three per row.
     */
    public static class CardModel extends EpoxyModelWithHolder<CardModel.ViewHolder> {
        public  List<LeadBean.CardsBean> data;

        public CardModel(List<LeadBean.CardsBean> data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder viewHolder) {
            // Fixed three-column grid that never scrolls on its own
            GridLayoutManager layoutManager = new GridLayoutManager(viewHolder.recyclerview.getContext(), 3) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            };
            // Each bind installs a new layout manager and adapter, so the nested list reflects
            // this model's cards and not a recycled row's.
            viewHolder.recyclerview.setLayoutManager(layoutManager);
            CardAdapter adapter = new CardAdapter();
            // A recycled view may already carry the decoration; adding it on every bind would
            // stack the spacing.
            if (viewHolder.recyclerview.getItemDecorationCount() == 0) {
                viewHolder.recyclerview.addItemDecoration(new ItemDecoration(10));
            }
            viewHolder.recyclerview.setAdapter(adapter);
            // Hands over this model's list; with 7 cards the three-column grid lays out rows of 3,
            // 3 and 1.
            adapter.setData(data);

        }

        @Override
        protected CardModel.ViewHolder createNewHolder() {
            return new CardModel.ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_lead_cars;
        }

        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.recyclerview)
            RecyclerView recyclerview;

            @Override
            protected void bindView(View itemView) {
                // ButterKnife fills recyclerview from the row's view, and bind relies on that
                // field being set.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }

        }
    }

    /**
     * Nested adapter for the card grid; it starts with an empty list, so getItemCount is 0 until
     * setData is called.
     */
    public static class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
        List<LeadBean.CardsBean> data = new ArrayList<>();


        public void setData(List<LeadBean.CardsBean> data) {
            // Keeps the caller's list itself, not a copy.
            this.data = data;


        }

        @Override
        public CardAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_lead_card, viewGroup, false);
            // Replaces the inflated params so each image spans its column's width while its height
            // wraps its content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            view.setLayoutParams(layoutParams);
            return new CardAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CardAdapter.ViewHolder holder, int position) {
            // The position indexes data directly, and getItemCount keeps it below data.size().
            ImageUtil.setImageUrlNoCrop(
                    holder.im_msg_content, data.get(position).getPic());

         // throttleFirst passes the first tap and drops the rest for one second, so a double tap
         // opens one screen; the empty error handler consumes stream errors instead of leaving
         // them unhandled.
         RxView.clicks(holder.im_msg_content)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        HeadLinesImageActivity.Companion.open(holder.im_msg_content.getContext());
                    }, throwable -> {

                    });
        }


        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.im_msg_content)
            ImageView im_msg_content;
            View itemView;


            public ViewHolder(View itemView) {

                super(itemView);
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }


        }
    }

    /**
     * Headline row built from one top item; a click opens the headline screen for that item's id.
     */
    public static class TobModel extends EpoxyModelWithHolder<TobModel.ViewHolder> {
        public LeadBean.TopsBean data;

        public TobModel(LeadBean.TopsBean data) {
            this.data = data;
        }

        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.share)
            TextView share;
            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.top)
            TextView top;
            @BindView(R.id.title_banner)
            TextView titleBanner;
            @BindView(R.id.time)
            TextView time;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }

        }

        @Override
        public void bind(TobModel.ViewHolder viewHolder) {
            // All four labels are set on every bind, so a recycled row never keeps another item's
            // text.
            viewHolder.top.setText(data.getTop());
            viewHolder.time.setText(data.getTime());
            viewHolder.type.setText(data.getType());
            viewHolder.titleBanner.setText(data.getTitle());
            // Uses the same one-second throttle as the card cells, and reads this model's item id
            // when the click fires.
            RxView.clicks(viewHolder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {

                        HeadlinesActivity.Companion.open(viewHolder.itemView.getContext(),data.getId());
                    }, throwable -> {

                    });
        }

        @Override
        protected TobModel.ViewHolder createNewHolder() {
            return new TobModel.ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_lead_top;
        }
    }

    /**
     * Same row layout fields as the top item, but filled from one indexed list entry.
     */
    public static class ListIndexModel extends EpoxyModelWithHolder<ListIndexModel.ViewHolder> {
        public LeadListBean.IndexsBean.ListBean data;

        public ListIndexModel(LeadListBean.IndexsBean.ListBean data) {
            this.data = data;
        }

        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.share)
            TextView share;
            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.top)
            TextView top;
            @BindView(R.id.title_banner)
            TextView titleBanner;
            @BindView(R.id.time)
            TextView time;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }

        }

        @Override
        public void bind(ListIndexModel.ViewHolder viewHolder) {
            // The top label is hidden on every bind, since this row never shows one.
            viewHolder.top.setVisibility(View.GONE);
            viewHolder.time.setText(data.getTime());
            viewHolder.type.setText(data.getType());
            viewHolder.titleBanner.setText(data.getTitle());
            RxView.clicks(viewHolder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {

                        HeadlinesActivity.Companion.open(viewHolder.itemView.getContext(), data.getId());
                    }, throwable -> {

                    });
        }

        @Override
        protected ListIndexModel.ViewHolder createNewHolder() {
            return new ListIndexModel.ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_lead_index;
        }
    }

}
