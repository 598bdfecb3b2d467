/*
 * Bottom sheet where the user picks one product spec and a quantity, then either opens the order
 * screen or posts the choice to the shopping cart. The host sets the spec list, image, base price,
 * goods id, group id and type through the setters before the view is created, because onCreateView
 * reads them once to fill the header and build the adapter. Taps on spec rows come back through
 * the adapter's callback and update specId, stock and price. The plus, minus, submit and cart
 * buttons all read that shared state, and submit, plus and cart refuse to act until a spec is
 * chosen.
 */
package com.renlevel.huayuancrm.common.utiles.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.screen.common.base.BasePresenterBottomSheetDialogFragment;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.DeviceUtil;
import com.android.screen.common.utiles.ImageUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.base.BaseResponse;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.my.SubmitActivity;
import com.renlevel.huayuancrm.ui.shopData.adapter.ProSkuAdapter;
import com.renlevel.huayuancrm.ui.shopData.bean.GoodsDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSkuDialogFragment extends BasePresenterBottomSheetDialogFragment {

    /**
     * Handed to the adapter when the view is created, so it has to be set through setListBeans
     * before then.
     */
    public List<GoodsDetailBean.GoodSpecModelListBean> listBeans = new ArrayList<>();
    @BindView(R.id.recycle_sku)
    RecyclerView recycleSku;
    Unbinder unbinder;
    @BindView(R.id.shop_sku_Image)
    ImageView shop_sku_Image;
    @BindView(R.id.text_shop_skuPrice)
    TextView text_shop_skuPrice;
    @BindView(R.id.tv_sku)
    TextView tv_sku;
    @BindView(R.id.text_shop_skuNum)
    TextView text_shop_skuNum;
    @BindView(R.id.shopSkuSubmit)
    TextView shopSkuSubmit;
    @BindView(R.id.addShopSkuCart)
    TextView addShopSkuCart;
    @BindView(R.id.tv_car_reduce)
    TextView tv_car_reduce;
    @BindView(R.id.tv_car_add)
    TextView tv_car_add;
    @BindView(R.id.ed_count)
    TextView ed_count;
    @BindView(R.id.image_x)
    ImageView image_x;
    @BindView(R.id.money_Image)
    TextView money_Image;

    /**
     * Image and base price fill the header and are shown again whenever the spec selection is
     * cleared.
     */
    public String image;
    /**
     * Must be a non-null string before the view is created, since isEmpty is called on it to
     * decide whether the currency mark shows.
     */
    public String skuPrice;
    /**
     * Empty means an ordinary purchase; any other value goes into the order map and selects the
     * group form of the submit screen.
     */
    String groupId = "";
    private ProSkuAdapter proSkuAdapter;
    /**
     * Quantity the user has picked; the minus button keeps it at 1 or more, and the plus button
     * stops it at skuNum.
     */
    private int skuCount = 1;
    /**
     * -1 means no spec is selected; submit, plus and cart all check for it.
     */
    private int specId = -1;
    /**
     * Stock of the selected spec, taken from its bean; 1 while nothing is chosen.
     */
    private long skuNum = 1;
    /**
     * Sent only with the cart request, not with the submit list.
     */
    String goodsId;

    /**
     * Builds a blank fragment; none of this instance's fields are copied to it.
     */
    public ShopSkuDialogFragment newInstance() {
        return new ShopSkuDialogFragment();
    }

    public void setListBeans(List<GoodsDetailBean.GoodSpecModelListBean> listBeans) {
        this.listBeans = listBeans;

    }

    public void setData(String goodId) {
        this.goodsId = goodId;

    }

    public void setGroupId(String id) {
        this.groupId = id;
    }


    /**
     * Told the chosen spec label on selection, or an empty string when the selection is cleared.
     */
    ListenerSkuName listenerSkuName;
    /**
     * The value "group" hides the add-to-cart button.
     */
    String skuType;

    public void setSkuType(String type) {
        this.skuType = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }


    public void setListenerSkuName(ListenerSkuName listenerSkuName1) {
        this.listenerSkuName = listenerSkuName1;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shopskudialog, null);
        // Reset on every view creation, so a reused fragment starts again at count 1 with no spec.
        skuCount = 1;
        specId = -1;
        skuNum = 1;
        unbinder = ButterKnife.bind(this, view);
        // Vertical scrolling is turned off, so the spec rows do not scroll on their own inside the
        // sheet.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleSku.setLayoutManager(linearLayoutManager);
        proSkuAdapter = new ProSkuAdapter(getCurrentActivity(), listBeans);
        recycleSku.setAdapter(proSkuAdapter);

        ImageUtil.setImageUrlNoCrop(shop_sku_Image, image);
        text_shop_skuPrice.setText(skuPrice);

        if (!skuPrice.isEmpty()) {
            money_Image.setVisibility(View.VISIBLE);
        } else {
            money_Image.setVisibility(View.GONE);
        }

        // A non-null bean selects that spec. A null bean is treated as no selection and restores
        // base price, count 1 and stock 1.
        proSkuAdapter.setOnClickListener((s, bean) -> {
            if (bean != null) {
                specId = bean.getSpecId();
                tv_sku.setText("规格:" + s);
                text_shop_skuPrice.setText(bean.getPrice());
                text_shop_skuNum.setText("数量：" + bean.getSpecNum());
                // skuCount is left as it is when the spec changes; only the plus button compares
                // it with skuNum.
                skuNum = bean.getSpecNum();
                if (listenerSkuName != null) {
                    listenerSkuName.skuName(s);
                }
                if (!bean.getPrice().isEmpty()) {
                    money_Image.setVisibility(View.VISIBLE);
                } else {
                    money_Image.setVisibility(View.GONE);
                }
            } else {
                specId = -1;
                text_shop_skuPrice.setText(skuPrice);
                tv_sku.setText("");
                skuNum = 1;
                skuCount = 1;
                ed_count.setText("" + skuCount);
                if (listenerSkuName != null) {
                    listenerSkuName.skuName("");
                }

                text_shop_skuNum.setText("");
                if (!skuPrice.isEmpty()) {
                    money_Image.setVisibility(View.VISIBLE);
                } else {
                    money_Image.setVisibility(View.GONE);
                }
            }
        });

        if ("group".equals(skuType)) {
            addShopSkuCart.setVisibility(View.GONE);
        } else {
            addShopSkuCart.setVisibility(View.VISIBLE);
        }
        shopSkuSubmit.setOnClickListener(v -> {
            if (specId == -1) {
                ToastUtil.show("请选择规格属性");
                return;
            }
            // The submit screen takes a list of line items. Here it always holds one map, e.g.
            // {num=2, specId=15}, plus groupId when one is set.
            List<Map<String, Object>> mapList = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("num", skuCount);
            map.put("specId", specId);
            if (!groupId.isEmpty()) {
                map.put("groupId", groupId);
            }
            mapList.add(map);
            if (!groupId.isEmpty()) {
                SubmitActivity.Companion.open(getCurrentActivity(), mapList, groupId);
            } else {
                SubmitActivity.Companion.open(getCurrentActivity(), mapList);
            }
            dismiss();
        });

        tv_car_reduce.setOnClickListener(v -> {
            // The count never goes below 1.
            if (skuCount == 1) {
                return;
            }
            skuCount--;
            ed_count.setText("" + skuCount);
        });
        tv_car_add.setOnClickListener(v -> {
            // Without a spec there is no stock to check against, so the count can't grow.
            if (specId == -1) {
                ToastUtil.show("请选择规格属性");
                return;
            }
            // Checked against stock: with stock 3 the count stops at 3.
            if (skuCount >= skuNum) {
                //库存
                ToastUtil.show("无法增加数量");
                return;
            }
            skuCount++;
            ed_count.setText("" + skuCount);
        });
        addShopSkuCart.setOnClickListener(v -> {

            if (specId == -1) {
                ToastUtil.show("请选择规格属性");
                return;
            }
            // Unlike submit, the cart request carries goodsId and no groupId.
            Map<String, Object> params = new HashMap<>();
            params.put("num", skuCount);
            params.put("specId", specId);
            params.put("goodsId", goodsId);
            addsShopCar(params);
        });
        image_x.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Posts the params, encoded by Util.encodeGson, to the add-to-cart API and handles the reply
     * on the main thread.
     */
    public void addsShopCar(Map<String, Object> params) {
        new Api().getInstanceGson().addShopCart(Util.encodeGson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse result) {
                        // Only code 200 closes the sheet. Any other code keeps it open and shows
                        // the server message, and a failed request is only logged.
                        if (result.getCode() == 200) {
                            dismiss();
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }
                }, throwable -> Log.d("TAG", "", throwable));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // design_bottom_sheet is the Material container around the layout. Making it transparent
        // lets the layout's own background show, and the sheet opens expanded with a 550dp peek
        // height.
        View view = getDialog().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(view);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (bottomSheetBehavior != null) {

            bottomSheetBehavior.setPeekHeight(DeviceUtil.dpToPx(getResources(), 550));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields; they stay null until the next onCreateView binds them
        // again.
        unbinder.unbind();
    }

    /**
     * Callback for the spec label the user picked.
     */
    public interface ListenerSkuName {
        void skuName(String skuname);
    }
}
