/*
 * Connects one image-grid row holder to its inflated item view. The constructor looks up four
 * views by id and stores them in the holder's fields. unbind nulls those fields again and allows
 * only one call per binding.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class ProductImgAdapter$ImageShopViewHolder_ViewBinding implements Unbinder {
  private ProductImgAdapter.ImageShopViewHolder target;

  @UiThread
  public ProductImgAdapter$ImageShopViewHolder_ViewBinding(ProductImgAdapter.ImageShopViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not an ImageView; the
    // quoted field name goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.imageAdd, "field 'imageAdd'", ImageView.class);
    target.image_del = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.image_del, "field 'image_del'", ImageView.class);
    target.item_duration = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.item_duration, "field 'item_duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductImgAdapter.ImageShopViewHolder target = this.target;
    // Each binding can be cleared only once; a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind fails on the
    // check above.
    this.target = null;

    target.image = null;
    target.imageAdd = null;
    target.image_del = null;
    target.item_duration = null;
  }
}
