/*
 * Builds a home screen feed with Epoxy: callers append models for banners, an icon grid with tabs,
 * a headline marquee, a live video grid, subject images and goods cards, and the RecyclerView
 * shows them in the order they were appended. Each model's bind fills a view holder whose views
 * ButterKnife finds in the item layout. It also wires clicks that open detail activities, call the
 * Api and act on the reply, or post events on the default EventBus. The icon row's selected tab
 * lives in static fields shared by every adapter and model, so setIndexPosition, tab clicks and
 * the six-second timer all steer the same index.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.common.views.GridItemDecoration;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;
import com.renlevel.huayuancrm.common.views.UPMarqueeView;
import com.renlevel.huayuancrm.ui.home.WebViewActivity;
import com.renlevel.huayuancrm.ui.home.fragment.adapter.LiveHomeIndexPlayAdapter;
import com.renlevel.huayuancrm.ui.home.fragment.event.HomeIndexVideoEvent;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.IconListBean;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.epoxyModel.IconHomeImageModel;
import com.renlevel.huayuancrm.ui.home.headlines.HeadlinesActivity;
import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity;
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.my.adapter.MyAdapter;
import com.renlevel.huayuancrm.ui.search.SearchClassifyActivity;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.SubjectListActivity;
import com.renlevel.huayuancrm.ui.shopDetails.ShopDetailsActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class HomeIndexAdapter extends EpoxyAdapter {

    /**
     * Empties the model list without notifying the RecyclerView, so a refill followed by a notify
     * (setDataGoods sends one) is needed before the screen changes.
     */
    public void clear() {
        this.models.clear();
    }

    /**
     * Counts every model, headers and goods alike, so this is not the number of goods.
     */
    public int getListSize() {
        return models.size();
    }

    /**
     * Index of the icon tab now shown; it is static, so every adapter and IconListModel reads and
     * writes the same value.
     */
    private static int indexPosition;
    /**
     * Set by a tab click or by setIndexPosition and cleared on every timer tick, so it makes the
     * timer skip exactly one rotation.
     */
    private static boolean indexClick;
    /**
     * True while no rotation timer is running; the first IconListModel bind that sees it true
     * starts a timer and sets it false until that timer ends.
     */
    private static boolean indexFast = true;
    /**
     * One shared inner adapter backs the most recently bound IconListModel; each bind replaces it
     * with a fresh adapter.
     */
    private static MyAdapter myAdapter = new MyAdapter();

    /**
     * Although written through this, both fields are static, so the new index applies to every
     * IconListModel. Setting indexClick keeps the next timer tick from moving away from the chosen
     * tab.
     */
    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
        this.indexClick = true;
    }

    /**
     * Pixel width of a goods image, shared by all ShopListModels; it stays 0 until the first card
     * has been laid out and measured.
     */
    private static int width;

    /**
     * Appends one goods card per entry after any models already present and then notifies, which
     * also shows header models added earlier by the setters that do not notify.
     */
    public void setDataGoods(List<ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            models.add(new ShopListModel(list.get(i)));
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a single banner row holding the whole list; no notify is sent here.
     */
    public void setDataBanner(List<HomeIndexBean.BannerListBean> list) {
        models.add(new BannerListModel(list));
    }

    /**
     * Builds the same BannerListModel as setDataBanner, so both calls give identical rows.
     */
    public void setCardListBanner(List<HomeIndexBean.BannerListBean> list) {
        models.add(new BannerListModel(list));
    }

    /**
     * The whole icon list becomes one row; which tab's children are shown is decided at bind time
     * from the static indexPosition.
     */
    public void setIconList(List<IconListBean> iconList) {
        models.add(new IconListModel(iconList));
    }

    /**
     * articleTopBean may be null, which hides the hot headline line when the row is bound.
     */
    public void setArticleTop(HomeIndexBean.ArticleTopBean articleTopBean, List<HomeIndexBean.ArticleListBean> list) {
        models.add(new ArticleTopModel(articleTopBean, list));
    }

    public void setLiveVideoList(List<HomeIndexBean.LiveListBean> list) {
        models.add(new LiveVideoListModel(list));
    }

    /**
     * Each banner entry becomes its own full-width image row, in list order.
     */
    public void setSubjectList(List<HomeIndexBean.BannerListBean> iconList) {
        for (int i = 0; i < iconList.size(); i++) {
            models.add(new SubjectListModel(iconList.get(i)));
        }
    }

    /**
     * Shows one subject image scaled to the row width, with its height set from the entry's size
     * rate, and routes a tap by the entry's event code.
     */
    public static class SubjectListModel extends EpoxyModelWithHolder<SubjectListModel.ViewHolder> {
        public HomeIndexBean.BannerListBean data;

        public SubjectListModel(HomeIndexBean.BannerListBean data) {
            this.data = data;
        }

        /**
         * Cached per model, so only the first bind of a model has to wait for a measurement.
         */
        public int bannerWidth = 0;

        @Override
        public void bind(ViewHolder newsViewHolder) {
            ViewGroup.LayoutParams layoutParams = newsViewHolder.image.getLayoutParams();
            // Once the width is known, height is width times size rate; for example, a width of
            // 1080 and a rate of 0.4 give a height of 432.
            if (bannerWidth != 0) {
                layoutParams.width = bannerWidth;
                layoutParams.height = (int) (bannerWidth * data.getSizeRate());
                newsViewHolder.image.setLayoutParams(layoutParams);
                ImageUtil.setImageUrlNoCrop(newsViewHolder.image, data.getSource());
            } else {
                // Before layout the image has no measured width, so the size and image load are
                // posted to run after the view has been measured.
                newsViewHolder.image.post(new Runnable() {
                    @Override
                    public void run() {
                        bannerWidth = newsViewHolder.image.getMeasuredWidth();
                        layoutParams.width = bannerWidth;
                        layoutParams.height = (int) (bannerWidth * data.getSizeRate());
                        newsViewHolder.image.setLayoutParams(layoutParams);
                        ImageUtil.setImageUrlNoCrop(newsViewHolder.image, data.getSource());
                    }
                });
            }

            newsViewHolder.image.setOnClickListener(v -> {
                // Event code 0 means the image is not clickable. Codes above 6 match no branch, so
                // the tap does nothing.
                if (data.getEvent() == 0) {
                    return;
                }
                // Codes 1 to 5 each open a screen with the entry's event id; code 5 also passes
                // the memo.
                if (data.getEvent() == 1) {
                    ProductDetailsActivity.Companion.open(newsViewHolder.image.getContext(), data.getEventId());
                } else if (data.getEvent() == 2) {
                    WebViewActivity.Companion.open(newsViewHolder.image.getContext(), data.getEventId(), "");
                } else if (data.getEvent() == 3) {
                    ShopDetailsActivity.Companion.open(newsViewHolder.image.getContext(), data.getEventId());
                } else if (data.getEvent() == 4) {
                    SearchClassifyActivity.Companion.open(newsViewHolder.image.getContext(), data.getEventId());
                } else if (data.getEvent() == 5) {
                    SubjectListActivity.Companion.open(newsViewHolder.image.getContext(), data.getEventId(), data.getMemo());
                } else if (data.getEvent() == 6) {
                    // Code 6 first asks the server for the home config, and the reply decides
                    // which screen opens; the reply is handled on the main thread because it
                    // starts activities.
                    new Api().getInstanceGson().homeConfig()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 200) {
                                    // A ticketShowType of 0 opens the exchange screen; any other
                                    // value opens a web page whose address carries the stored
                                    // token.
                                    if (response.getResult().getTicketShowType() == 0) {
                                        LotteriesExchangeActivity.Companion.open(newsViewHolder.image.getContext());
                                    } else {
                                        WebViewActivity.Companion.open(newsViewHolder.image.getContext(), "https://portal.example/cj/index.html?token=" + FastData.getToken(), "展销会");
                                    }
                                } else {
                                    // A reply code other than 200 shows the server's message; a
                                    // failed request is dropped silently by the empty error
                                    // handler.
                                    ToastUtil.show(response.getMessage());
                                }
                            }, throwable -> {
                            });
                }
            });

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        /**
         * ButterKnife fills the annotated fields from the inflated item, and itemView is kept so
         * binds can reach the row's context.
         */
        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.image)
            ImageView image;
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_home_banner_sub;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }
    }

    /**
     * Shows live rooms in a three-column grid; tapping one loads the live list and opens the
     * player at the matching video.
     */
    public static class LiveVideoListModel extends EpoxyModelWithHolder<LiveVideoListModel.ViewHolder> {

        public List<HomeIndexBean.LiveListBean> data;

        public LiveVideoListModel(List<HomeIndexBean.LiveListBean> data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder newsViewHolder) {
            // Each bind sets a new layout manager and adapter; the item decoration is added only
            // once per view, so repeated binds keep the same spacing.
            newsViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(newsViewHolder.recyclerView.getContext(), 3));
            LiveHomeIndexPlayAdapter adapter = new LiveHomeIndexPlayAdapter();
            newsViewHolder.recyclerView.setAdapter(adapter);
            if (newsViewHolder.recyclerView.getItemDecorationCount() == 0) {
                newsViewHolder.recyclerView.addItemDecoration(new GridItemDecoration(10, false));
            }
            adapter.setData(data);
            adapter.setOnClickListener(model -> {
                HashMap<String, Object> map = new HashMap<>();
                // Requests the first page of up to 30 rooms, sent through Util.encodeGson.
                map.put("pageSize", "30");
                map.put("pageNum", 1);
                // The position is read when the tap happens, before the request, so it indexes
                // this model's data even if the reply arrives later.
                int position = adapter.getPosition(model);
                new Api().getInstanceGson().liveList(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 200) {
                                if (response.getResult().getLivePage().getList().size() > 0) {
                                    // index counts only entries with videoType 1, so selectPlayUrl
                                    // is a position in the filtered list rather than in the server
                                    // list.
                                    int index = 0;
                                    int selectPlayUrl = 0;
                                    List<VideoPlayBean> list = new ArrayList<>();
                                    for (int i = 0; i < response.getResult().getLivePage().getList().size(); i++) {
                                        if (response.getResult().getLivePage().getList().get(i).getVideoType() == 1) {
                                            list.add(response.getResult().getLivePage().getList().get(i).getVideo());
                                            // Example: with types [1, 2, 1, 1] and the tapped room
                                            // at server position 2, index is 1 at that point, so
                                            // playback starts at the second collected video. If no
                                            // room id matches, it stays 0.
                                            if (data.get(position).getRoomId().equals(response.getResult().getLivePage().getList().get(i).getRoomId())) {
                                                selectPlayUrl = index;
                                            }
                                            index++;
                                        }
                                    }
                                    // With no type-1 entries a toast is shown, but the player is
                                    // still opened with an empty list.
                                    if (index == 0) {
                                        ToastUtil.show("暂时无法查到视频源！！！");
                                    }
                                    // Opening happens only for a 200 reply with a non-empty page;
                                    // other replies and errors do nothing.
                                    RecommendLiveActivity.open(newsViewHolder.itemView.getContext(), list, "liveList", 1, 1, selectPlayUrl);
                                }
                            }
                        }, throwable -> {
                        });

            });

            // The video entry image posts a bare event; whichever subscriber is registered on the
            // default bus decides what happens.
            newsViewHolder.image_index_video.setOnClickListener(v -> EventBus.getDefault().post(new HomeIndexVideoEvent()));

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.recyclerView)
            RecyclerView recyclerView;
            View itemView;

            @BindView(R.id.image_index_video)
            View image_index_video;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_home_index_lie_video;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }
    }

    /**
     * Shows a scrolling marquee of headline titles and, when present, one hot headline above it.
     */
    public static class ArticleTopModel extends EpoxyModelWithHolder<ArticleTopModel.ViewHolder> {

        public HomeIndexBean.ArticleTopBean articleTop;

        public List<HomeIndexBean.ArticleListBean> articleListBeans;

        public ArticleTopModel(HomeIndexBean.ArticleTopBean articleTop, List<HomeIndexBean.ArticleListBean> list) {
            this.articleTop = articleTop;
            this.articleListBeans = list;
        }

        /**
         * Reused across binds, so it is cleared first; otherwise each rebind would append another
         * copy of every title.
         */
        List<View> views = new ArrayList<>();

        @Override
        public void bind(ViewHolder newsViewHolder) {
            views.clear();
            for (int i = 0; i < articleListBeans.size(); i++) {
                // Each title is inflated without a parent, and the marquee view takes ownership of
                // it through setViews.
                LinearLayout moreView = (LinearLayout) LayoutInflater.from(newsViewHolder.itemView.getContext()).inflate(R.layout.head_lines_textview, null);
                TextView tv = (TextView) moreView.findViewById(com.tencent.liteav.demo.player.R.id.tv_title);
                tv.setText(articleListBeans.get(i).getTitle());
                // Captures the current index in a local so each click listener opens its own
                // article.
                int articleIndex = i;
                tv.setOnClickListener(v -> HeadlinesActivity.Companion.open(tv.getContext(), articleListBeans.get(articleIndex).getArticleId()));
                views.add(moreView);
            }
            newsViewHolder.upMarqueeView.setViews(views);


            // A null top article hides the whole hot line instead of leaving an empty title.
            if (articleTop != null) {
                newsViewHolder.tv_title_hot.setText(articleTop.getTitle());
                newsViewHolder.tv_title_hot.setOnClickListener(v -> HeadlinesActivity.Companion.open(newsViewHolder.tv_title_hot.getContext(), articleTop.getArticleId()));
                newsViewHolder.lin_hot.setVisibility(View.VISIBLE);
            } else {
                newsViewHolder.lin_hot.setVisibility(View.GONE);
            }

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        class ViewHolder extends EpoxyHolder {

            @BindView(R.id.upMarqueeView)
            UPMarqueeView upMarqueeView;

            @BindView(R.id.tv_title_hot)
            TextView tv_title_hot;

            @BindView(R.id.lin_hot)
            LinearLayout lin_hot;

            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.headlines;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }
    }

    /**
     * Shows the icon categories as tabs above a 20-span grid holding up to five icons of the
     * selected tab. The tab moves on user clicks or on a shared timer.
     */
    public static class IconListModel extends EpoxyModelWithHolder<IconListModel.ViewHolder> {
        public List<IconListBean> data;

        public IconListModel(List<IconListBean> data) {
            this.data = data;
        }


        @Override
        public void bind(ViewHolder newsViewHolder) {
            // A new MyAdapter replaces the shared static one on each bind, so clicks and timer
            // ticks after this bind refill this grid. A timer started by an earlier bind also
            // refills it, but with its own captured data.
            myAdapter = new MyAdapter();
            myAdapter.setSpanCount(20);
            // The grid and MyAdapter both use 20 spans, and its span lookup sets how wide each
            // icon is within them.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(newsViewHolder.recyclerView.getContext(), 20);
            gridLayoutManager.setSpanSizeLookup(myAdapter.getSpanSizeLookup());
            newsViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
            newsViewHolder.recyclerView.setAdapter(myAdapter);

            final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

            CommonNavigator commonNavigator = new CommonNavigator(newsViewHolder.itemView.getContext());
            // With adjust mode off, titles keep their own widths and can scroll instead of being
            // stretched to split the row.
            commonNavigator.setAdjustMode(false);
            CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return data.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#E02020"));
                    simplePagerTitleView.setTextSize(16);
                    simplePagerTitleView.setOnClickListener(v -> {
                        // Recording the index and the click lets the next bind reopen this tab,
                        // and stops the timer from advancing on its next tick.
                        indexPosition = index;
                        indexClick = true;
                        mFragmentContainerHelper.handlePageSelected(index);
                        // The click clears the icons and refills them with the first five of the
                        // new tab.
                        myAdapter.clear();
                        for (int i = 0; i < data.get(index).getChildren().size(); i++) {
                            if (i < 5) {
                                myAdapter.addModel(new IconHomeImageModel(data.get(index).getChildren().get(i)));
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the underline at the fixed 19 dp width set below, 5 dp up
                    // from the bottom, whatever the title width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor("#FFE11425"));
                    indicator.setLineWidth(UIUtil.dip2px(context, 19));
                    indicator.setYOffset(UIUtil.dip2px(context, 5));
                    return indicator;
                }
            };
            commonNavigator.setAdapter(commonNavigatorAdapter);
            newsViewHolder.magic_indicator.setNavigator(commonNavigator);
            mFragmentContainerHelper.attachMagicIndicator(newsViewHolder.magic_indicator);

            // The static adapter may still hold icons from an earlier bind or tick, so it is
            // emptied before this tab's icons are added.
            myAdapter.clear();
            // Only the first five children of the selected tab are shown; an index left over from
            // a longer list is reset to the first tab.
            if (indexPosition >= data.size()) {
                indexPosition = 0;
            }
            for (int i = 0; i < data.get(indexPosition).getChildren().size(); i++) {
                if (i < 5) {
                    myAdapter.addModel(new IconHomeImageModel(data.get(indexPosition).getChildren().get(i)));
                }
            }
            // Selecting the page after attaching the indicator makes the highlighted title match
            // the icons just loaded.
            mFragmentContainerHelper.handlePageSelected(indexPosition);
            myAdapter.notifyDataSetChanged();

            // Auto-rotate the selected tab every 6 seconds unless the user just clicked one
            if (indexFast) {
                indexFast = false;
                // The timer runs once at a time because indexFast is static, and stops when this
                // row's view is detached; while it runs it captures this model's data and helper,
                // so later binds with a different list still rotate the original one.
                Flowable.interval(6, TimeUnit.SECONDS)
                        .takeUntil(RxView.detaches(newsViewHolder.itemView).toFlowable(BackpressureStrategy.LATEST))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> indexFast = true)
                        .subscribe(aLong -> {
                    // A tick that follows a click only clears the flag, so a chosen tab stays at
                    // least until the next tick.
                    if (!indexClick) {
                        // Wraps after the last tab: with 3 tabs the index goes 0, 1, 2, then is
                        // set to -1 and incremented to 0.
                        if (indexPosition >= data.size() - 1) {
                            indexPosition = -1;
                        }
                        indexPosition++;
                        mFragmentContainerHelper.handlePageSelected(indexPosition);
                        myAdapter.clear();
                        for (int i = 0; i < data.get(indexPosition).children.size(); i++) {
                            if (i < 5) {
                                myAdapter.addModel(new IconHomeImageModel(data.get(indexPosition).children.get(i)));
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                    // Cleared on every tick, so only a click since the previous tick skips a
                    // rotation.
                    indexClick = false;
                });
            }

            // The more-icons image posts the whole category list itself as the event, for a
            // subscriber of that list type.
            newsViewHolder.image_home_sub.setOnClickListener(v -> EventBus.getDefault().post(data));
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.recyclerView)
            RecyclerView recyclerView;

            @BindView(R.id.image_home_sub)
            ImageView image_home_sub;

            @BindView(R.id.magic_indicator)
            MagicIndicator magic_indicator;
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_icon_home_list;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }
    }

    /**
     * Shows the banner list in a carousel with a dot indicator; a new adapter is set on each bind,
     * so the banner always shows this model's list.
     */
    public static class BannerListModel extends EpoxyModelWithHolder<BannerListModel.ViewHolder> {
        public List<HomeIndexBean.BannerListBean> data;

        public BannerListModel(List<HomeIndexBean.BannerListBean> data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder newsViewHolder) {

            newsViewHolder.banner.setAdapter(new BannerHomeAdapter(data));
            newsViewHolder.banner.setIndicator(new CircleIndicator(newsViewHolder.banner.getContext()));

            // start is called after the adapter and indicator are set, so the carousel starts with
            // this model's pages.
            newsViewHolder.banner.start();
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.banne)
            Banner banner;
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_home_banner;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }
    }

    /**
     * A goods card with a square image, name, company, popularity count and label images; it keeps
     * Epoxy's default span size, unlike the full-width rows.
     */
    public static class ShopListModel extends EpoxyModelWithHolder<ShopListModel.ViewHolder> {
        public ListBean data;

        public ShopListModel(ListBean data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder newsViewHolder) {
            newsViewHolder.name.setText(data.getGoodsName());
            newsViewHolder.shopDataName.setText(data.getCompanyName());
            // Appending an empty string turns the count into text, so setText treats it as text
            // and never as a resource id.
            newsViewHolder.price.setText(data.getPopularityNum() + "");

            // The company line is always hidden on this screen, though the company name is still
            // set.
            newsViewHolder.lin_show_company.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = newsViewHolder.image.getLayoutParams();
            // All cards share the static width, so after the first card is measured, later cards
            // size at once; a width of 500 gives a 500 by 500 image.
            if (width != 0) {
                layoutParams.width = width;
                layoutParams.height = width;
                newsViewHolder.image.setLayoutParams(layoutParams);
                ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
            } else {
                // Until a card has been measured, the sizing and image load wait for layout, and
                // that measured width is then stored for every card.
                newsViewHolder.image.post(new Runnable() {
                    @Override
                    public void run() {
                        width = newsViewHolder.image.getMeasuredWidth();
                        layoutParams.width = width;
                        layoutParams.height = width;
                        newsViewHolder.image.setLayoutParams(layoutParams);
                        ImageUtil.setImageUrl(newsViewHolder.image, data.getPhoto());
                    }
                });
            }

            // Label views from an earlier bind of this recycled holder are removed first so labels
            // do not pile up.
            newsViewHolder.view_group.removeAllViews();
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are in pixels and leave no bottom gap, so labels in a row are spaced
            // only to the side and above.
            linearParams.setMargins(10, 10, 10, 0);
            linearParams.gravity = Gravity.CENTER_VERTICAL;

            for (int i = 0; i < data.getLabels().size(); i++) {
                ImageView image = new ImageView(newsViewHolder.view_group.getContext());
                ViewGroup.LayoutParams linearParam = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        30);
                image.setLayoutParams(linearParam);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageUtil.setImageUrlNoCrop(image, data.getLabels().get(i));
                // The shared wrap-content params with margins are set after the 30-pixel-high
                // ones, so they are what the label is added with.
                image.setLayoutParams(linearParams);
                newsViewHolder.view_group.addView(image);
            }

            // throttleFirst lets only the first tap in any one-second window open the product, so
            // a double tap opens one screen; errors are ignored.
            RxView.clicks(newsViewHolder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(), data.getGoodsId()), throwable -> {
                    });

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        class ViewHolder extends EpoxyHolder {
            @BindView(R.id.view_group)
            SKUViewGroup view_group;

            @BindView(R.id.name)
            TextView name;

            @BindView(R.id.image)
            ImageView image;

            @BindView(R.id.price)
            TextView price;

            @BindView(R.id.shopDataName)
            TextView shopDataName;

            @BindView(R.id.lin_item)
            View lin_item;
            @BindView(R.id.lin_show_company)
            View lin_show_company;
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_supplier_shop;
        }
    }
}
