/*
 * Wires the feed item holder of DynamicTextModel to its layout through ButterKnife's Unbinder
 * contract. The constructor runs every lookup at once against source and stores each result
 * straight into a same-named field of the holder. The holder is therefore fully populated, or
 * construction throws partway with the earlier fields already set. unbind() nulls target first,
 * then every field in the order they were bound, so a field added to one method must also be added
 * to the other.
 */
package com.renlevel.huayuancrm.ui.home.fragment.homeTypeFragment.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

/**
 * Finds the 26 bound views by id in the inflated view of
 * DynamicTextModel.DynamicTextModelViewHolder and clears them again on unbind.
 */
public class DynamicRedAdapter$DynamicTextModel$DynamicTextModelViewHolder_ViewBinding implements Unbinder {
  /**
   * The only state shared by the constructor and unbind(); non-null exactly between them.
   */
  private DynamicRedAdapter.DynamicTextModel.DynamicTextModelViewHolder target;

  public DynamicRedAdapter$DynamicTextModel$DynamicTextModelViewHolder_ViewBinding(DynamicRedAdapter.DynamicTextModel.DynamicTextModelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Field names do not always match id names: company_logo feeds companyLogo here, while
    // user_name keeps its underscore as the field name.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_position = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'user_position'", TextView.class);
    target.companyLevel = Utils.findRequiredViewAsType(source, R.id.company_level, "field 'companyLevel'", RatingBar.class);
    // lin_comment, lin_thumbs_up, commentList, thumbsImgList, lin_thumbs_comment, v_no_comment and
    // the two lin_type fields are fetched as plain View, so any widget type with the id passes and
    // only its presence is checked.
    target.lin_comment = Utils.findRequiredView(source, R.id.lin_comment, "field 'lin_comment'");
    target.recyclerview_comment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'recyclerview_comment'", RecyclerView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_thumbs_up = Utils.findRequiredViewAsType(source, R.id.tv_thumbs_up, "field 'tv_thumbs_up'", TextView.class);
    target.lin_thumbs_up = Utils.findRequiredView(source, R.id.lin_thumbs_up, "field 'lin_thumbs_up'");
    target.image_thumbs_up = Utils.findRequiredViewAsType(source, R.id.image_thumbs_up, "field 'image_thumbs_up'", ImageView.class);
    target.commentList = Utils.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.hasZkgx = Utils.findRequiredViewAsType(source, R.id.has_zkgx, "field 'hasZkgx'", ImageView.class);
    target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", ImageView.class);
    // Despite its lin_ prefix this field is looked up as an ImageView, so the lin_item_classify id
    // must point at an ImageView in this layout.
    target.lin_item_classify = Utils.findRequiredViewAsType(source, R.id.lin_item_classify, "field 'lin_item_classify'", ImageView.class);
    // Paired with thumbsImgList on the next line: the RecyclerView and a separate plain View are
    // bound from two distinct ids.
    target.recyclerview_thumbsImgList = Utils.findRequiredViewAsType(source, R.id.recyclerview_thumbsImgList, "field 'recyclerview_thumbsImgList'", RecyclerView.class);
    target.thumbsImgList = Utils.findRequiredView(source, R.id.thumbsImgList, "field 'thumbsImgList'");
    target.lin_thumbs_comment = Utils.findRequiredView(source, R.id.lin_thumbs_comment, "field 'lin_thumbs_comment'");
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.v_no_comment = Utils.findRequiredView(source, R.id.v_no_comment, "field 'v_no_comment'");
    // Both lin_type_dynamic and lin_type_article must exist in every inflated item, since neither
    // lookup is optional.
    target.lin_type_dynamic = Utils.findRequiredView(source, R.id.lin_type_dynamic, "field 'lin_type_dynamic'");
    target.lin_type_article = Utils.findRequiredView(source, R.id.lin_type_article, "field 'lin_type_article'");
  }

  @Override
  public void unbind() {
    DynamicRedAdapter.DynamicTextModel.DynamicTextModelViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder outlive its views without keeping all 26 of them
    // reachable through it; the order no longer matters once target is nulled.
    target.recyclerview = null;
    target.companyLogo = null;
    target.companyName = null;
    target.user_name = null;
    target.user_position = null;
    target.companyLevel = null;
    target.lin_comment = null;
    target.recyclerview_comment = null;
    target.tv_comment = null;
    target.tv_thumbs_up = null;
    target.lin_thumbs_up = null;
    target.image_thumbs_up = null;
    target.commentList = null;
    target.tv_name = null;
    target.tv_name_title = null;
    target.tv_timer = null;
    target.hasZkgx = null;
    target.image_header = null;
    target.lin_item_classify = null;
    target.recyclerview_thumbsImgList = null;
    target.thumbsImgList = null;
    target.lin_thumbs_comment = null;
    target.tv_del = null;
    target.v_no_comment = null;
    target.lin_type_dynamic = null;
    target.lin_type_article = null;
  }
}
