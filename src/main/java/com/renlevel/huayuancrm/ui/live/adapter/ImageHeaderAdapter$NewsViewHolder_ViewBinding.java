/*
 * Binds the single image view of an image-header view holder and releases it again. The lookup
 * throws if the view is missing or is not an ImageView, and a second unbind() throws because
 * target is already null.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class ImageHeaderAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private ImageHeaderAdapter.NewsViewHolder target;

  public ImageHeaderAdapter$NewsViewHolder_ViewBinding(ImageHeaderAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    target.im_msg_content = Utils.findRequiredViewAsType(source, R.id.im_msg_content, "field 'im_msg_content'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageHeaderAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_msg_content = null;
  }
}
