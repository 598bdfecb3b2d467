/*
 * Keeps the holder in target from construction to unbind; the constructor fills every view field
 * of the holder from source, and unbind nulls the same fields in the same order after dropping
 * target. Any view field added to the holder needs both a lookup here and a matching null in
 * unbind.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the 19 bound views by id in the inflated view of
 * DynamicTextModel.DynamicTextModelViewHolder and clears them again on unbind.
 */
public class DynamicMyAdapter$DynamicTextModel$DynamicTextModelViewHolder_ViewBinding implements Unbinder {
  private DynamicMyAdapter.DynamicTextModel.DynamicTextModelViewHolder target;

  /**
   * source is the item view the holder was made for; every id is looked up beneath it.
   */
  public DynamicMyAdapter$DynamicTextModel$DynamicTextModelViewHolder_ViewBinding(DynamicMyAdapter.DynamicTextModel.DynamicTextModelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.recyclerview_comment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'recyclerview_comment'", RecyclerView.class);
    target.image_thumbs_up = Utils.findRequiredViewAsType(source, R.id.image_thumbs_up, "field 'image_thumbs_up'", ImageView.class);
    // lin_thumbs_up, lin_comment, lin_type_dynamic, lin_type_article and lin_item_data_shop use
    // findRequiredView, so only a missing id throws and any view class is accepted.
    target.lin_thumbs_up = Utils.findRequiredView(source, R.id.lin_thumbs_up, "field 'lin_thumbs_up'");
    target.tv_thumbs_up = Utils.findRequiredViewAsType(source, R.id.tv_thumbs_up, "field 'tv_thumbs_up'", TextView.class);
    target.lin_comment = Utils.findRequiredView(source, R.id.lin_comment, "field 'lin_comment'");
    target.lin_type_dynamic = Utils.findRequiredView(source, R.id.lin_type_dynamic, "field 'lin_type_dynamic'");
    target.lin_type_article = Utils.findRequiredView(source, R.id.lin_type_article, "field 'lin_type_article'");
    target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", ImageView.class);
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.lin_item_data_shop = Utils.findRequiredView(source, R.id.lin_item_data_shop, "field 'lin_item_data_shop'");
    // The id has_zkgx differs from the field name hasZkgx; the error message names the field.
    target.hasZkgx = Utils.findRequiredViewAsType(source, R.id.has_zkgx, "field 'hasZkgx'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    // companyLevel must be a RatingBar in the layout, or the lookup throws.
    target.companyLevel = Utils.findRequiredViewAsType(source, R.id.companyLevel, "field 'companyLevel'", RatingBar.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.companyLogo, "field 'companyLogo'", ImageView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicMyAdapter.DynamicTextModel.DynamicTextModelViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the holder is still reached through the local copy
    // below.
    this.target = null;

    // Nulling every field releases the views from the holder, which itself lives on.
    target.tv_name = null;
    target.tv_timer = null;
    target.recyclerview = null;
    target.tv_comment = null;
    target.recyclerview_comment = null;
    target.image_thumbs_up = null;
    target.lin_thumbs_up = null;
    target.tv_thumbs_up = null;
    target.lin_comment = null;
    target.lin_type_dynamic = null;
    target.lin_type_article = null;
    target.image_header = null;
    target.tv_name_title = null;
    target.lin_item_data_shop = null;
    target.hasZkgx = null;
    target.companyName = null;
    target.companyLevel = null;
    target.companyLogo = null;
    target.tv_del = null;
  }
}
