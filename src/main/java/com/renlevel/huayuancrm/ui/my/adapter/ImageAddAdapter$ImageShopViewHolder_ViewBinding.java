/*
 * Connects the views of one image-picker cell to the fields of
 * ImageAddAdapter.ImageShopViewHolder, and unbind clears them again. Each view is looked up by id
 * inside the cell and must exist with the stated type, or the lookup throws.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class ImageAddAdapter$ImageShopViewHolder_ViewBinding implements Unbinder {
  private ImageAddAdapter.ImageShopViewHolder target;

  public ImageAddAdapter$ImageShopViewHolder_ViewBinding(ImageAddAdapter.ImageShopViewHolder target,
      View source) {
    this.target = target;

    // The image id comes from the com.jyn.vcview R class, while the other four ids come from the
    // app's R class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.imageAdd, "field 'imageAdd'", ImageView.class);
    target.image_del = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.image_del, "field 'image_del'", ImageView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_add, "field 'tv_add'", TextView.class);
    target.lyaout_add = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.lyaout_add, "field 'lyaout_add'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageAddAdapter.ImageShopViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageAdd = null;
    target.image_del = null;
    target.tv_add = null;
    target.lyaout_add = null;
  }
}
