/*
 * Connects DynamicTextModelViewHolder's view fields to the views inside one inflated row, and lets
 * them go again. The constructor keeps the holder as target and fills each field by looking up its
 * id under source, casting where the field has a widget type. unbind then nulls the same fields
 * and forgets the target. The constructor runs once per holder, and unbind at most once after it.
 */
package com.renlevel.huayuancrm.ui.shopDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the 13 bound views by id in the inflated view of
 * DynamicTextModel.DynamicTextModelViewHolder and clears them again on unbind.
 */
public class DynamicTextAdapter$DynamicTextModel$DynamicTextModelViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binder sets. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private DynamicTextAdapter.DynamicTextModel.DynamicTextModelViewHolder target;

  /**
   * source is the root of the row's view tree and every id is looked up beneath it, so it must be
   * the inflated item layout and not a parent list.
   */
  public DynamicTextAdapter$DynamicTextModel$DynamicTextModelViewHolder_ViewBinding(DynamicTextAdapter.DynamicTextModel.DynamicTextModelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    // The lin_* fields are plain View, so they are found without a type check; only the typed
    // fields can fail on a wrong widget class.
    target.lin_type_article = Utils.findRequiredView(source, R.id.lin_type_article, "field 'lin_type_article'");
    target.recyclerview_comment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'recyclerview_comment'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lin_type_dynamic = Utils.findRequiredView(source, R.id.lin_type_dynamic, "field 'lin_type_dynamic'");
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.lin_comment = Utils.findRequiredView(source, R.id.lin_comment, "field 'lin_comment'");
    target.lin_thumbs_up = Utils.findRequiredView(source, R.id.lin_thumbs_up, "field 'lin_thumbs_up'");
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_thumbs_up = Utils.findRequiredViewAsType(source, R.id.tv_thumbs_up, "field 'tv_thumbs_up'", TextView.class);
    target.image_thumbs_up = Utils.findRequiredViewAsType(source, R.id.image_thumbs_up, "field 'image_thumbs_up'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicTextAdapter.DynamicTextModel.DynamicTextModelViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound field on the holder reads null, so the holder must not be
    // bound again through this binder.
    target.image_header = null;
    target.tv_name = null;
    target.tv_name_title = null;
    target.lin_type_article = null;
    target.recyclerview_comment = null;
    target.recyclerview = null;
    target.lin_type_dynamic = null;
    target.tv_timer = null;
    target.lin_comment = null;
    target.lin_thumbs_up = null;
    target.tv_comment = null;
    target.tv_thumbs_up = null;
    target.image_thumbs_up = null;
  }
}
