/*
 * Looks up the five view fields of an ImageShopAdapter view holder in its item view by id, and
 * sets them back to null on unbind. The constructor fills every field before the holder reads any
 * of them. unbind works only once, because the first call drops the target and any later call
 * throws.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.R;

public class ImageShopAdapter$ImageShopViewHolder_ViewBinding implements Unbinder {
  private ImageShopAdapter.ImageShopViewHolder target;

  public ImageShopAdapter$ImageShopViewHolder_ViewBinding(ImageShopAdapter.ImageShopViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the item view or the view is of
    // another type; the quoted field name is used in that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.imageAdd, "field 'imageAdd'", ImageView.class);
    target.image_del = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.image_del, "field 'image_del'", ImageView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.tv_add, "field 'tv_add'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, com.renlevel.huayuancrm.R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageShopAdapter.ImageShopViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail at once instead of
    // touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageAdd = null;
    target.image_del = null;
    target.tv_add = null;
    target.iv_play = null;
  }
}
