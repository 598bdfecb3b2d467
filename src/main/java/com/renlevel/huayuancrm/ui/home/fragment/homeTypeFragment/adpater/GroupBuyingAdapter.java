/*
 * Builds the group-buying list as Epoxy models: an optional banner row that holds the whole banner
 * list, plus one row per group deal. setData turns each deal's deadline into remaining
 * milliseconds before creating its row. bind uses that value to show either an ended state or a
 * live countdown, and each tick is written back to the bean. Models are only ever appended, so
 * refilling the list needs clear first. The banner is best added before setData, whose
 * notifyDataSetChanged also publishes it.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.common.views.CouponDownTextView3;
import com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.bean.GroupBuyingBean;
import com.renlevel.huayuancrm.ui.shopData.GroupBuyingDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Date;
import java.util.List;

/**
 * 团购列表适配器
 */

public class GroupBuyingAdapter extends EpoxyAdapter {



  /**
   * Removes every model without notifying the view; a later notify, such as the one in setData,
   * refreshes the screen.
   */
  public void clear(){
    models.clear();
  }
  /**
   * Expects each bean's time to be an absolute deadline in epoch milliseconds and rewrites it in
   * place as remaining time; data must be non-null.
   */
  public void setData( List<GroupBuyingBean.GroupPageBean.ListBean>data) {
    for (int i = 0; i < data.size(); i++) {
      GroupBuyingBean.GroupPageBean.ListBean listBean = data.get(i);
      Date timer=new Date();
      Log.d("TAG",listBean.getTime()+"////");
      // 把截止时间换算成剩余毫秒数，已过期的记为 0
      long time = listBean.getTime() - timer.getTime();
      // Example: a deadline of 1,000,060,000 with now at 1,000,000,000 gives 60,000 ms left; any
      // deadline at or before now becomes 0, which bind shows as ended.
      if(time>0){
        listBean.setTime(time);
      }else {
        listBean.setTime(0);
      }
      Log.d("TAG","time:"+time+"date:"+timer.getTime()+",,,"+listBean.getTime());

      // Each row is appended after any models already present.
      GroupBuyingModel model = new GroupBuyingModel(listBean);
      models.add(model);      //itme的实体赋值
    }

    notifyDataSetChanged();
  }

  /**
   * Adds one banner row for the whole list without notifying; calling it before setData puts the
   * banner on top and lets setData's notify show it.
   */
  public void setDataBanner( List<GroupBuyingBean.BannerListBean>data) {
      BannerListModel model = new BannerListModel(data);
      models.add(model);
  }



  public static class GroupBuyingModel extends EpoxyModelWithHolder<GroupBuyingModel.ViewHolder> {

    public GroupBuyingBean.GroupPageBean.ListBean data; //创建的属性

    public GroupBuyingModel(GroupBuyingBean.GroupPageBean.ListBean data) {
      this.data = data;
    }

    @Override
    public void bind(final ViewHolder newsViewHolder) {
      // Fills the row from the bean: the crossed-out original price, the group price, the joined
      // count and the title.
      ImageUtil.setImageUrl(newsViewHolder.image,data.getPhoto());
      newsViewHolder.position.setText("第"+data.getGroupId()+"期");
      newsViewHolder.price_1.setText("￥"+ Util.getMoney(Double.valueOf(data.getRemovePrice())));
      newsViewHolder.price_1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
      newsViewHolder.price.setText("￥"+Util.getMoney(Double.valueOf(data.getGroupBuyingPrice())));
      newsViewHolder.num.setText(data.getNum()+"人已团");
      newsViewHolder.name.setText(data.getTitle());

      // A remaining time of zero or less shows the ended icon and reveals rel_status; otherwise
      // the countdown starts from the remaining milliseconds.
      if(data.getTime()<=0){
        newsViewHolder.status.setImageResource(R.mipmap.icon_tuan_out);
        newsViewHolder.rel_status.setVisibility(View.VISIBLE);
      }else {
        newsViewHolder.status.setImageResource(R.mipmap.icon_tuan_detail);
        newsViewHolder.rel_status.setVisibility(View.GONE);
        newsViewHolder.time.init(data.getTime(), new CouponDownTextView3.CouponDownInterface() {
          @Override
          public void runDown() {
            // When the countdown reaches its end, the row switches to the same ended look as
            // above.
            newsViewHolder.status.setImageResource(R.mipmap.icon_tuan_out);
            newsViewHolder.rel_status.setVisibility(View.VISIBLE);
          }
          @Override
          public void runText(long timer) {
            // Each tick stores the remaining time on the bean, so a recycled row rebinds from the
            // latest value instead of restarting.
            data.setTime(timer);
          }
        });
      }
      // Opens the detail screen for this deal, passing its group id as a string.
      newsViewHolder.itemView.setOnClickListener(v -> GroupBuyingDetailActivity.Companion.open(newsViewHolder.itemView.getContext(),data.getGroupId()+""));

    }

    @Override
    protected ViewHolder createNewHolder() {
      return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
      return R.layout.item_group_buying_model;
    }


    class ViewHolder extends EpoxyHolder {    //获取view对象

      @BindView(R.id.image)
      ImageView image;
      @BindView(R.id.time)
      CouponDownTextView3 time;

      @BindView(R.id.position)
      TextView position;

      @BindView(R.id.name)
      TextView name;
      @BindView(R.id.price_1)
      TextView price_1;
      @BindView(R.id.num)
      TextView num;
      @BindView(R.id.price)
      TextView price;
      @BindView(R.id.status)
      ImageView status;
      @BindView(R.id.rel_status)
      LinearLayout rel_status;
      View itemView; //自定义变量

      @Override
      protected void bindView(final View itemView) {
        ButterKnife.bind(this, itemView);
        // itemView is kept so bind can attach the click listener and reach a Context.
        this.itemView = itemView;
      }



    }
  }

  public static class BannerListModel extends EpoxyModelWithHolder<BannerListModel.ViewHolder> {

    public List<GroupBuyingBean.BannerListBean> data; //创建的属性


    public BannerListModel(List<GroupBuyingBean.BannerListBean> data) {
      this.data = data;
    }
    @Override
    public void bind(final ViewHolder newsViewHolder) {
      // data must be non-null, as size() is called on it straight away.
      int size = data.size();
      ViewGroup.LayoutParams layoutParams = newsViewHolder.banner.getLayoutParams();
      //itme的属性赋值
      newsViewHolder.banner.setAdapter(new BannerGroupAdapter(data));   //设置适配
      newsViewHolder.banner.setIndicator(new CircleIndicator(newsViewHolder.banner.getContext()));    //设置指示器
      // start begins the banner's automatic paging once the adapter and indicator are in place.
      newsViewHolder.banner.start();

    }

    @Override
    protected ViewHolder createNewHolder() {
      return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
      // This layout must hold a Banner with id banne for the holder binding.
      return R.layout.item_home_banner_group;
    }

    class ViewHolder extends EpoxyHolder {    //获取view对象

      @BindView(R.id.banne)     //自定义view
      Banner banner;

      View itemView; //自定义变量

      @Override
      protected void bindView(final View itemView) {
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
      }
    }
  }


}
