/*
 * Edits a list of product specifications in place. Each row shows a name, price, quantity and
 * image. Tapping the name, price or quantity opens an AlertDialogUtil input dialog whose callback
 * writes the value back into the bean and refreshes the list. The delete label removes the row.
 * Tapping the image reports the row position to OnItemClickListener. The list is the caller's own
 * reference, so getGoodSpecModelList returns the edited data.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.screen.common.utiles.ImageUtil;
import com.android.screen.common.utiles.dialog.AlertDialogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ShopEditPriceAdapter extends RecyclerView.Adapter<ShopEditPriceAdapter.ShopAddPriceViewHolder> {

    List<GoodsInfoBean.GoodSpecModelListBean> goodSpecModelList = new ArrayList<>();

    /**
     * Optional; when unset, image taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setData(List<GoodsInfoBean.GoodSpecModelListBean> goodSpecModelList) {
        // Stores the reference without copying, so edits here change the caller's list.
        this.goodSpecModelList = goodSpecModelList;
        notifyDataSetChanged();
    }

    public List<GoodsInfoBean.GoodSpecModelListBean> getGoodSpecModelList() {
        return goodSpecModelList;
    }

    @NonNull
    @Override
    public ShopAddPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_style, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ShopAddPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopAddPriceViewHolder holder, int position) {
        holder.tvPrice.setText("￥" + goodSpecModelList.get(position).getPrice());
        // A non-null spec attribute is required here; an empty one shows a fixed placeholder label
        // instead.
        if (goodSpecModelList.get(position).getSpecAttribute().length() > 0)
            holder.tvPriceName.setText(goodSpecModelList.get(position).getSpecAttribute());
        else
            holder.tvPriceName.setText("默认");
        // An empty image URL shows the layout's default image.
        if (!TextUtils.isEmpty(goodSpecModelList.get(position).imageUrl))
            ImageUtil.setImageUrl(holder.iv_add, goodSpecModelList.get(position).imageUrl);
        else
            holder.iv_add.setImageDrawable(holder.defaultImage);
        // The quantity is shown through string concatenation, so 3 becomes "3".
        holder.tv_num.setText("" + goodSpecModelList.get(position).getSpecNum());
        holder.tv_delete.setOnClickListener(view -> {
          // Removes by the position captured at bind time; the full refresh renumbers every row so
          // later taps use current positions.
          goodSpecModelList.remove(position);
          notifyDataSetChanged();
        });
        // A quantity of 0 opens the dialog with an empty field instead of "0".
        holder.tv_num.setOnClickListener(view -> new AlertDialogUtil().showEditNUM(holder.tv_num.getContext(), "提示", "请输入数量",
            goodSpecModelList.get(position).getSpecNum()==0?"":goodSpecModelList.get(position).getSpecNum() + "", str -> {
              try {
                // Integer.valueOf accepts "12" but throws on "1.5" or "abc"; in that case a toast
                // appears and the old quantity stays.
                goodSpecModelList.get(position).setSpecNum(Integer.valueOf(str));
              } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtil.show("请输入正确的数量");
              } finally {
                // Runs on success and on failure, so the row always shows the stored value again.
                notifyDataSetChanged();
              }
            }, str -> {
            }));
        // A price equal to 0 (checked with Util.equalDouble) opens the dialog with an empty field;
        // the quantity label's context is used because it belongs to the same row.
        holder.tvPrice.setOnClickListener(view -> new AlertDialogUtil().showEditPrice(holder.tv_num.getContext(), "提示", "请输入价格",
                Util.equalDouble(0,goodSpecModelList.get(position).getPrice())?"":goodSpecModelList.get(position).getPrice() + "", str -> {
                  try {
                    // Double.valueOf turns "9.9" into 9.9; bad input shows a toast and keeps the
                    // old price.
                    goodSpecModelList.get(position).setPrice(Double.valueOf(str));
                  } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtil.show("请输入正确的价格");
                  } finally {
                    notifyDataSetChanged();
                  }
                }, str -> {
            }));
            // Any string is accepted; entering an empty name makes the row show the placeholder
            // label again.
            holder.tvPriceName.setOnClickListener(view -> new AlertDialogUtil().showEdit(holder.tvPriceName.getContext(), "提示", "请输入名称",
                    goodSpecModelList.get(position).getSpecAttribute().length()>0?goodSpecModelList.get(position).getSpecAttribute() :"", str -> {
                            goodSpecModelList.get(position).setSpecAttribute(str);
                            notifyDataSetChanged();
                    }, str -> {
            }));
               // Reports the bound position to the listener, which can use it to index into the
               // spec list.
               holder.iv_add.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (onItemClickListener != null){
              onItemClickListener.onItemClick(position);
            }
          }
        });
    }

    @Override
    public int getItemCount() {
        return goodSpecModelList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ShopAddPriceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price_name)
        TextView tvPriceName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.iv_add)
        RoundedImageView iv_add;
        /**
         * The drawable the layout gives iv_add before any URL load, kept so rows without an image
         * URL can be reset when reused.
         */
        final Drawable defaultImage;

        public ShopAddPriceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must run after ButterKnife.bind, because iv_add is still null before that.
            defaultImage = iv_add.getDrawable();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}
