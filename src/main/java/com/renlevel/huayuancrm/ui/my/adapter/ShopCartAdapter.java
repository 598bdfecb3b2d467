/*
 * Shows the cart as a list of suppliers. Each supplier row holds its own stack of goods rows,
 * which RecyclerView does not recycle, and each goods row has a check mark, a quantity stepper and
 * a tap-through to product details. Check state lives on the bean objects in list, so both toggles
 * edit those beans, redraw the whole list and then tell OnClickItemListener so the screen can
 * recount. Quantity changes go to the server first through editNum and touch the bean only on a
 * 200 reply, after which OnCarEditListener or a plain redraw takes over.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.my.bean.ShopCartListBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shopping cart: a row per supplier with its goods, check marks and quantity steppers.
 */
public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.SupplierHolder> {

    /** The suppliers (ShopCartListBean.SupplierListBean); the cart screen walks it for totals. */
    public List<Object> list = new ArrayList<>();

    /**
     * Optional; every check toggle reports through it after the beans and views have been updated.
     */
    private OnClickItemListener onClickItemListener;
    /**
     * Optional; when set, a successful quantity change is handed to it instead of a local redraw.
     */
    private OnCarEditListener onCarEditListener;

    /** Replaces the suppliers shown; the caller notifies. */
    public void setData(List<?> data) {
        // Clearing and refilling keeps list the same instance, so code holding this public field
        // still sees the new suppliers; a null argument just leaves it empty.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
    }

    /** Called after a check mark changed, so the screen can recount. */
    public interface OnClickItemListener {
        void onClick();
    }

    /** Called after the server took a new quantity. */
    public interface OnCarEditListener {
        void onCarEdit();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnCarEditListener(OnCarEditListener onCarEditListener) {
        this.onCarEditListener = onCarEditListener;
    }

    /**
     * Inflates against the parent so the row gets its layout params, but leaves attaching it to
     * the RecyclerView.
     */
    @NonNull
    @Override
    public SupplierHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_cart_supplier, parent, false);
        return new SupplierHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupplierHolder holder, int position) {
        // Every element must be a SupplierListBean; anything else put in list fails this cast at
        // bind time.
        ShopCartListBean.SupplierListBean supplier = (ShopCartListBean.SupplierListBean) list.get(position);
        holder.name.setText(supplier.getCompanyName());
        holder.check.setImageResource(supplier.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        // Checking a supplier checks or clears all of its goods.
        holder.check.setOnClickListener(v -> {
            // The supplier's new state is pushed down to every good. For example, with the
            // supplier unchecked and two of three goods checked, one tap leaves the supplier and
            // all three goods checked.
            boolean checked = !supplier.isCheck();
            supplier.setCheck(checked);
            for (ShopCartListBean.SupplierListBean.GoodsListBean goods : goodsOf(supplier)) {
                goods.setCheck(checked);
            }
            notifyDataSetChanged();
            if (onClickItemListener != null) {
                onClickItemListener.onClick();
            }
        });

        // The holder may be recycled from another supplier, so its old goods rows are dropped
        // before this supplier's rows are inflated and added afresh.
        holder.goods.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (ShopCartListBean.SupplierListBean.GoodsListBean goods : goodsOf(supplier)) {
            View row = inflater.inflate(R.layout.item_shop_cart_goods, holder.goods, false);
            bindGoods(row, supplier, goods);
            holder.goods.addView(row);
        }
    }

    /**
     * Gives a null-safe view of a supplier's goods. A missing list becomes a new empty one that is
     * not stored back, so loops over it do nothing and adding to it changes nothing.
     */
    private static List<ShopCartListBean.SupplierListBean.GoodsListBean> goodsOf(ShopCartListBean.SupplierListBean supplier) {
        List<ShopCartListBean.SupplierListBean.GoodsListBean> goods = supplier.getGoodsList();
        return goods != null ? goods : new ArrayList<>();
    }

    /**
     * Fills one goods row and wires its check mark, stepper and row tap. The row is freshly
     * inflated on every bind, so nothing left from an earlier item has to be reset.
     */
    @SuppressLint("SetTextI18n")
    private void bindGoods(View row, ShopCartListBean.SupplierListBean supplier,
                           ShopCartListBean.SupplierListBean.GoodsListBean goods) {
        ImageView check = row.findViewById(R.id.iv_cart_goods_check);
        ImageView image = row.findViewById(R.id.iv_cart_goods_image);
        TextView name = row.findViewById(R.id.tv_cart_goods_name);
        TextView spec = row.findViewById(R.id.tv_cart_goods_spec);
        TextView price = row.findViewById(R.id.tv_cart_goods_price);
        TextView num = row.findViewById(R.id.tv_cart_goods_num);
        TextView minus = row.findViewById(R.id.tv_cart_goods_minus);
        TextView plus = row.findViewById(R.id.tv_cart_goods_plus);

        check.setImageResource(goods.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        name.setText(goods.getGoodsName());
        spec.setText(goods.getSpecAttribute());
        price.setText("¥" + Util.getMoney(goods.getPrice()));
        num.setText(String.valueOf(goods.getNum()));
        // With no photo, the image view keeps whatever the freshly inflated layout gives it.
        if (!TextUtils.isEmpty(goods.getPhoto())) {
            ImageUtil.setImageUrl(image, goods.getPhoto());
        }

        // The supplier stays checked only while every one of its goods is.
        check.setOnClickListener(v -> {
            // The good flips first, so the scan below already counts its new state. For example,
            // with goods checked, checked and unchecked, tapping the third gives all true and the
            // supplier turns checked.
            goods.setCheck(!goods.isCheck());
            boolean all = true;
            for (ShopCartListBean.SupplierListBean.GoodsListBean g : goodsOf(supplier)) {
                all &= g.isCheck();
            }
            supplier.setCheck(all);
            notifyDataSetChanged();
            if (onClickItemListener != null) {
                onClickItemListener.onClick();
            }
        });
        minus.setOnClickListener(v -> {
            // The stepper stops at 1. At 1 only a toast is shown and no request goes out; at 3 the
            // request asks for 2.
            if (goods.getNum() <= 1) {
                ToastUtil.show("不能再少了");
                return;
            }
            editNum(goods, goods.getNum() - 1);
        });
        // No upper bound is checked here; the request is sent with the current quantity plus one.
        plus.setOnClickListener(v -> editNum(goods, goods.getNum() + 1));
        // Opens product details only when the good carries an id; an empty id makes the tap do
        // nothing.
        row.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(goods.getGoodsId())) {
                ProductDetailsActivity.Companion.open(v.getContext(), goods.getGoodsId());
            }
        });
    }

    /** Sends the new quantity; the row changes only once the server has taken it. */
    @SuppressLint("CheckResult")
    private void editNum(ShopCartListBean.SupplierListBean.GoodsListBean goods, int num) {
        // The request carries only the cart entry id and the wanted quantity; the bean keeps its
        // old num until the reply arrives.
        HashMap<String, Object> map = new HashMap<>();
        map.put("shopCartId", goods.getShopCartId());
        map.put("num", num);
        // The reply is handled on the main thread, which the toasts and adapter updates below
        // need.
        new Api().getInstanceGson().shopCartEdit(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any other code leaves the quantity unchanged and shows the server's message;
                    // a transport error shows a fixed toast instead.
                    if (response.getCode() == 200) {
                        goods.setNum(num);
                        if (onCarEditListener != null) {
                            onCarEditListener.onCarEdit();
                        } else {
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.show(response.getMessage());
                    }
                }, throwable -> ToastUtil.show("修改数量失败"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the supplier row's views once per holder; goods is the container that
     * onBindViewHolder fills with goods rows.
     */
    static class SupplierHolder extends RecyclerView.ViewHolder {
        final ImageView check;
        final TextView name;
        final LinearLayout goods;

        SupplierHolder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.iv_cart_supplier_check);
            name = itemView.findViewById(R.id.tv_cart_supplier_name);
            goods = itemView.findViewById(R.id.ll_cart_goods);
        }
    }
}
