/*
 * Shows supplier goods as cards: setData appends rows, and onBindViewHolder fills in the name, a
 * count, a square photo and label icons, then wires a throttled click that opens the product
 * details screen. The photo's side length is kept in the static width, which is measured from the
 * first bound image after layout and then reused by every later bind, including binds in other
 * instances of this adapter.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.screen.common.utiles.ImageUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.SupplierGoodsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SupplierShopAdapter extends RecyclerView.Adapter<SupplierShopAdapter.NewsViewHolder> {
    public List<SupplierGoodsBean.GoodsListBean.ListBean> list = new ArrayList<>();
    /**
     * Shared square size in pixels for every goods photo; 0 means no image has been measured yet.
     */
    public static  int width=0;
    /**
     * Appends rather than replaces, so calling it twice with the same rows shows each goods row
     * twice.
     */
    public void setData( List<SupplierGoodsBean.GoodsListBean.ListBean>list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supplier_shop,viewGroup,false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder newsViewHolder, int i) {
        newsViewHolder.name.setText(list.get(i).getGoodsName());
        // Prefixing an empty string makes the argument a String, so setText never reads the number
        // as a resource id.
        newsViewHolder.price.setText(""+list.get(i).getPopularityNum());
        newsViewHolder.lin_show_company.setVisibility(View.GONE);
        final ViewGroup.LayoutParams layoutParams = newsViewHolder.image.getLayoutParams();
       // Once width is known, the photo is sized at once. Before that, post defers the work until
       // after layout, when getMeasuredWidth gives the real width (for example 320). That value
       // then becomes both width and height for this row and every later one.
       if(width!=0){
        layoutParams.width=width;
        layoutParams.height=width;

        newsViewHolder.image.setLayoutParams(layoutParams);
           ImageUtil.setImageUrl(newsViewHolder.image, list.get(i).getPhoto());
       }else {
           // Measure the image once, then keep it square with the shared width
           newsViewHolder.image.post(new Runnable() {
               @Override
               public void run() {
                  width= newsViewHolder.image.getMeasuredWidth();
                   layoutParams.width=width;
                   layoutParams.height=width;
                   newsViewHolder.image.setLayoutParams(layoutParams);
                   ImageUtil.setImageUrl(newsViewHolder.image, list.get(i).getPhoto());
               }
           });
       }
        // Holders are recycled, so the label icons from the previously bound item are removed
        // before this item's labels are added.
        newsViewHolder.view_group.removeAllViews();
       LinearLayout.LayoutParams time_para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        time_para.setMargins(10,10,10,0);
        time_para.gravity= Gravity.CENTER_VERTICAL;
        // Creates one ImageView per label URL. The first layout params, with a 30px height, are
        // replaced by time_para, so each icon ends up wrap-content with 10px margins on the left,
        // top and right, centred vertically.
        for(int index=0;index<list.get(i).getLabels().size();index++){
            ImageView add=new ImageView(newsViewHolder.view_group.getContext());
            add.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30));
            add.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtil.setImageUrlNoCrop(add, (String) list.get(i).getLabels().get(index));
            add.setLayoutParams(time_para);
            newsViewHolder.view_group.addView(add);
        }

        // throttleFirst lets through only the first tap in any one-second window, so a double tap
        // opens the details screen once; errors are ignored.
        RxView.clicks(newsViewHolder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ProductDetailsActivity.Companion.open(newsViewHolder.itemView.getContext(),list.get(i).getGoodsId());
                }, e -> {
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id._item_lin)
        View lin_item;
        @BindView(R.id.lin_show_company)
        View lin_show_company;

        @BindView(R.id.view_group)
        SKUViewGroup view_group;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
