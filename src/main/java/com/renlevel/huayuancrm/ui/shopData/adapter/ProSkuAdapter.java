/*
 * Shows a product's spec groups as a RecyclerView list, one row per group with its name and a
 * SKUViewGroup holding one TextView per option. Each option's select flag drives its look. A tap
 * rewrites the flags in the shared list, reports the choice through OnClickListenerItem, and calls
 * notifyDataSetChanged so every row is rebuilt from the new flags. Rebinding a row that has a
 * selected option reports that option again, so the listener may hear the same result more than
 * once.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.views.SKUViewGroup;
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsDetailBean;

import java.util.List;

public class ProSkuAdapter extends RecyclerView.Adapter<ProSkuAdapter.MyViewHolder> {
    public Activity activity2;
    /**
     * The caller's list itself is kept, and taps change its select flags in place.
     */
    List<GoodsDetailBean.GoodSpecModelListBean> list;

    public void setOnClickListener(OnClickListenerItem onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * It is called with no null check, both while binding and on taps. It must therefore be set
     * before the first tap and before any row with a selected option is bound.
     */
    public OnClickListenerItem onClickListener;

    public interface OnClickListenerItem {
         void setResult(String name,GoodsDetailBean.GoodSpecModelListBean bean);
    }

    public ProSkuAdapter(Activity goodDetailActivity,List<GoodsDetailBean.GoodSpecModelListBean> list) {
        activity2 = goodDetailActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the inflated root's layout_ attributes from XML are not applied.
        View view = LayoutInflater.from(activity2).inflate(R.layout.item_attribute, null, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvPropertyName.setText(list.get(position).getSpecName()); // 属性名

        // One LayoutParams object is shared by every option view in the row, and its margins are
        // in pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20, 20, 20, 0); // 分别是左、上、右、下

        // A recycled holder still holds the previous group's option views, so they are cleared
        // before new ones are added.
        holder.myviewgroup.removeAllViews();
        // 将TextView设置到属性里面去
        for (int i = 0; i < list.get(position).getGoodSpecModelList().size(); i++) {
            TextView textView = new TextView(activity2);
            textView.setGravity(Gravity.LEFT);
            textView.setPadding(24, 6, 24, 6);
            textView.setTextSize(12);
            // Zero means unselected; any other value is treated as selected.
            if (list.get(position).getGoodSpecModelList().get(i).getSelect()==0) {
                textView.setBackgroundResource(R.drawable.bg_sku_unckecked);
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                textView.setBackgroundResource(R.drawable.bg_sku_ckecked);
                textView.setTextColor(Color.parseColor("#FF434E"));
                // The group name is joined directly to the option name with no separator. For
                // example, group Color and option Red give ColorRed.
                String name = list.get(position).getSpecName() + list.get(position).getGoodSpecModelList().get(i).getSpecName();
                GoodsDetailBean.GoodSpecModelListBean specBean = list.get(position).getGoodSpecModelList().get(i);
                onClickListener.setResult(name,specBean);
            }
            textView.setText(list.get(position).getGoodSpecModelList().get(i).getSpecName());
            textView.setLayoutParams(layoutParams);
            holder.myviewgroup.addView(textView); // 把TextView加到属性的流式布局中去
            // Copies the loop index into an effectively final local so the click listener can use
            // it.
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击某个属性后 另外未选中的要改变颜色
                    if (list.get(position).getGoodSpecModelList().get(finalI).getSelect() == 0) {
                        //修改上一次选中
                        for (int j = 0; j < list.size(); j++) {
                            // The loops clear every option in every group, not just this row, so
                            // after a tap at most one option in the whole list is selected.
                            for (int k = 0; k < list.get(j).getGoodSpecModelList().size(); k++) {
                                list.get(j).getGoodSpecModelList().get(k).setSelect(0);
                            }
                        }
                        //修改点击课选中
                        list.get(position).getGoodSpecModelList().get(finalI).setSelect(1);
                        String name = list.get(position).getSpecName() + list.get(position).getGoodSpecModelList().get(finalI).getSpecName();
                        GoodsDetailBean.GoodSpecModelListBean goodSpecModelListBean = list.get(position).getGoodSpecModelList().get(finalI);
                        onClickListener.setResult(name,goodSpecModelListBean);
                    } else {
                        list.get(position).getGoodSpecModelList().get(finalI).setSelect(0);
                        // Tapping the selected option deselects it and reports an empty name with
                        // a null bean.
                        onClickListener.setResult("",null);
                    }

                    // Rebinds all rows so they restyle from the updated flags. This also calls
                    // setResult again for the newly selected option.
                    notifyDataSetChanged();
                }

            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_property_name)
        TextView tvPropertyName;
        @BindView(R.id.myviewgroup)
        SKUViewGroup myviewgroup;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
