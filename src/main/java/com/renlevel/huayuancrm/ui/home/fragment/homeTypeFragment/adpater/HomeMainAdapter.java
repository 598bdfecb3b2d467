/*
 * Builds the home page from Epoxy models held in the adapter's models list: a banner carousel, an
 * eight-cell icon grid, a news block, a rounded card banner and a goods block. The caller fills
 * the page by calling the set methods in the order the rows should appear; each wraps its data in
 * a model and appends it, and setDataGoods also refreshes the list. Each model names its layout,
 * creates a ViewHolder whose views ButterKnife fills in bindView, and pushes its data into those
 * views in bind. clear empties the list for a fresh load.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.ImageTextView;
import com.renlevel.huayuancrm.ui.home.GroupBuyingActivity;
import com.renlevel.huayuancrm.ui.home.NewsGoodsActivity;
import com.renlevel.huayuancrm.ui.home.PadaukMakeActivity;
import com.renlevel.huayuancrm.ui.home.WebViewActivity;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIconBean;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.HomeIndexBean;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.IconListBean;
import com.renlevel.huayuancrm.ui.home.headlines.bean.RespHomeNews;
import com.renlevel.huayuancrm.ui.my.LotteriesExchangeActivity;
import com.renlevel.huayuancrm.ui.search.SearchShowRoomActivity;
import com.renlevel.huayuancrm.ui.search.bean.ListBean;
import com.renlevel.huayuancrm.ui.shopData.SubjectListNewActivity;
import com.renlevel.huayuancrm.ui.view.HomeGoodsNewsView;
import com.renlevel.huayuancrm.ui.view.HomePageGoodsView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

// 1、主 Adapter
public class HomeMainAdapter extends EpoxyAdapter {

    private static boolean indexFast = true;
    private static boolean indexClick = false;
    private static int indexPosition = 0;
    private static int width;
    /**
     * Icon data for the grid, replaced by each setHomeGrid call; the grid model holds the same
     * object, so changes made through this field reach the model created last.
     */
    public HomeIconBean indexBean;

    public void clear() {
        // Removes every model without notifying the RecyclerView; the caller has to trigger a
        // refresh for the empty list to appear.
        models.clear(); // 清空数据
    }

    public int getListSize() {
        // Both branches give models.size(), so an empty adapter returns 0.
        return models.size() == 0 ? 0 : models.size();
    }

    /**
     * 是否跳转
     *
     * @param position 跳转位置
     */
    public void setIndexPosition(int position) {
        // Both values are static, so they are shared by every HomeMainAdapter instance and outlive
        // this adapter.
        indexPosition = position;
        indexClick = true;
    }

    /**
     * 添加数据
     *
     * @param list 数据集合
     */
    public void setDataBanner(List<HomeIndexBean.BannerListBean> list) {
        // Like every setter except setDataGoods, this only appends; the list is not refreshed
        // until notifyDataSetChanged runs, and the call order decides the row order on the page.
        models.add(new BannerListModel(list));
    }

    /**
     * 首页宫格
     */
    public void setHomeGrid(String s, List<IconListBean> data) {
        // A fresh HomeIconBean per call, so a grid added earlier keeps the bean it was given while
        // indexBean now points to the new one.
        indexBean = new HomeIconBean();
        indexBean.iconList = data;
        models.add(new HomeGridModel(s, indexBean));

    }

    /**
     * 头条数据
     */
    public void setHomeNews(List<RespHomeNews> list) {
        models.add(new HomeNewsModel(list));
    }

    /**
     * cardViewPage
     */
    public void setCardListBanner(List<HomeIndexBean.BannerListBean> list) {
        models.add(new CardListModel(list));
    }
    /**
     * 商品数据
     *
     * @param list 数据集合
     */
    public void setDataGoods(List<ListBean> list) {
        models.add(new ShopListModel(list));
        // The only setter that notifies, so calling it last shows every model appended before it
        // in one refresh.
        notifyDataSetChanged();
    }

    /**
     * 1.1、首页List Banner
     */
    public static class BannerListModel extends EpoxyModelWithHolder<BannerListModel.ViewHolder> {

        public List<HomeIndexBean.BannerListBean> data;

        public BannerListModel(List<HomeIndexBean.BannerListBean> data) {
            this.data = data;
        }

        @Override
        public void bind(ViewHolder holder) {
            // Each bind builds a new BannerHomeAdapter and indicator and calls start, so a
            // recycled holder drops whatever the previous model set up; the list is passed by
            // reference.
            holder.banner.setAdapter(new BannerHomeAdapter(data));
            holder.banner.setIndicator(new CircleIndicator(holder.banner.getContext()));
            holder.banner.start();
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_main_home_banner;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            // Returning the full span count makes this row fill the width when a grid layout
            // spreads models across columns; with 2 spans, for example, it takes both.
            return totalSpanCount;
        }


        /**
         * bindView runs when the holder is first set up on an item view, so banner is filled
         * before bind uses it; a layout without banne fails there.
         */
        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.banne)
            Banner banner;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * 1.2、首页Grid
     */
    public static class HomeGridModel extends EpoxyModelWithHolder<HomeGridModel.ViewHolder> {

        public String data;

        public HomeIconBean iconBean;

        public HomeGridModel(String s, HomeIconBean indexBean) {
            this.data = s;
            this.iconBean = indexBean;
        }

        @Override
        public void bind(ViewHolder holder) {
            // Listeners are set on every bind, replacing those from any model bound earlier to
            // this recycled holder; each cell opens a different screen.
            holder.iv_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the HomeIconBean given at construction, which holds the icon list
                    // from setHomeGrid.
                    PadaukMakeActivity.Companion.open(holder.iv_0.getContext(), iconBean);

                }
            });
            holder.iv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsGoodsActivity.Companion.open(holder.iv_1.getContext());
                }
            });
            holder.iv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchShowRoomActivity.Companion.open(holder.iv_2.getContext(), "");
                }
            });
            holder.iv_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other cells, this builds the Intent itself with loadUrl and title
                    // extras, and the cast needs the cell's context to be an Activity or it throws
                    // ClassCastException.
                    Intent intent = new Intent(holder.iv_3.getContext(), WebViewActivity.class);
                    intent.putExtra("loadUrl", "https://www.4dkankan.com/spg.html?m=KK-ZPXFpDL2RNF&lang=zh");
                    intent.putExtra("title", "花园购");
                    ((Activity) holder.iv_3.getContext()).startActivity(intent);
                }
            });
            holder.iv_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a fixed id string and a display title to the subject list screen.
                    SubjectListNewActivity.Companion.open(holder.iv_4.getContext(), "2232","品牌家装");
                }
            });
            holder.iv_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LotteriesExchangeActivity.Companion.open(holder.iv_5.getContext());
                }
            });
            holder.iv_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through WebViewActivity's open helper with a fixed address and title,
                    // while the iv_3 cell builds its Intent by hand.
                    WebViewActivity.Companion.open(holder.iv_6.getContext(),"http://cert.ptcma.com/search.html","中科公信-证书查询");
                }
            });
            holder.iv_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupBuyingActivity.Companion.open(holder.iv_6.getContext());
                }
            });

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_main_home_grid;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }


        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.iv_0)
            ImageTextView iv_0;

            @BindView(R.id.iv_1)
            ImageTextView iv_1;

            @BindView(R.id.iv_2)
            ImageTextView iv_2;

            @BindView(R.id.iv_3)
            ImageTextView iv_3;

            @BindView(R.id.iv_4)
            ImageTextView iv_4;

            @BindView(R.id.iv_5)
            ImageTextView iv_5;

            @BindView(R.id.iv_6)
            ImageTextView iv_6;

            @BindView(R.id.iv_7)
            ImageTextView iv_7;


            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }


    /**
     * 1.3、首页List 头条
     */
    public static class HomeNewsModel extends EpoxyModelWithHolder<HomeNewsModel.ViewHolder> {

        public List<RespHomeNews> data;

        public HomeNewsModel(List<RespHomeNews> data1) {
            this.data = data1;
        }

        /**
         * The item layout's root view must be a HomeGoodsNewsView: bind casts itemView to it and
         * hands over the whole news list, so any other root throws ClassCastException.
         */
        @Override
        public void bind(ViewHolder holder) {

            ((HomeGoodsNewsView) holder.itemView).setData(data);

        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_main_home_rv;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }


        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.rv_news)
            RecyclerView rv_news;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * 1.4、首页List Banner
     */
    public static class CardListModel extends EpoxyModelWithHolder<CardListModel.ViewHolder> {

        public List<HomeIndexBean.BannerListBean> data;

        public CardListModel(List<HomeIndexBean.BannerListBean> data) {
            this.data = data;
        }

        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return totalSpanCount;
        }

        /**
         * Binds exactly like BannerListModel; the difference lies in the layout
         * item_main_home_banner_2 and the rounded clipping set up once in the holder.
         */
        @Override
        public void bind(ViewHolder holder) {

            holder.banner.setAdapter(new BannerHomeAdapter(data));
            holder.banner.setIndicator(new CircleIndicator(holder.banner.getContext()));
            holder.banner.start();
        }

        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_main_home_banner_2;
        }


        class ViewHolder extends EpoxyHolder {
            View itemView;
            @BindView(R.id.banne)
            Banner banner;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;

                // Set once per holder in bindView rather than per bind. The outline is a rounded
                // rectangle sized to the view's current width and height with a 10dp radius, which
                // is 30px at density 3; setClipToOutline below makes it cut the banner's content
                // instead of only shaping its shadow.
                banner.setOutlineProvider(new ViewOutlineProvider() {

                    @Override
                    public void getOutline(View view, Outline outline) {
                        //按视图大小裁成圆角矩形，圆角半径 10dp
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(itemView.getContext(), 10));
                    }
                });
                //开启剪裁
                banner.setClipToOutline(true);
            }
        }
    }


    /**
     * 1.5、首页商品
     */
    public static class ShopListModel extends EpoxyModelWithHolder<ShopListModel.ViewHolder> {

        public List<ListBean> data;

        public ShopListModel(List<ListBean> data) {
            this.data = data;
        }

        /**
         * Same pattern as the news row: the root of item_home_page_goods_view must be a
         * HomePageGoodsView, which receives the whole goods list.
         */
        @Override
        public void bind(ViewHolder holder) {

            ((HomePageGoodsView) holder.itemView).setData(data);

        }

        /**
         * ShopListModel has no getSpanSize override, so in a multi-column grid this row takes one
         * span unless spanSizeOverride is set, unlike the full-width rows above.
         */
        @Override
        protected ViewHolder createNewHolder() {
            return new ViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.item_home_page_goods_view;
        }


        /**
         * Declares no bound fields; bindView only keeps itemView for the cast in bind.
         */
        class ViewHolder extends EpoxyHolder {
            View itemView;

            @Override
            protected void bindView(View itemView) {
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }


}
