/*
 * Binds the views of one MainAllAdapter.DynamicTextModel row holder to that holder's fields by
 * looking up each id inside a source view, and later releases them. The constructor must run
 * first: it keeps the holder and fills all 26 view fields. unbind then drops the kept holder and
 * sets each of those same fields to null. Because unbind clears the kept reference, a second call
 * fails instead of silently doing nothing.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class MainAllAdapter$DynamicTextModel$DynamicTextModelViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays non-null until unbind, and null marks the bindings as
   * cleared.
   */
  private MainAllAdapter.DynamicTextModel.DynamicTextModelViewHolder target;

  /**
   * Source should be the row's inflated layout; each required lookup throws if its id is absent
   * there, so a layout missing any of these ids fails here rather than at first use.
   */
  public MainAllAdapter$DynamicTextModel$DynamicTextModelViewHolder_ViewBinding(MainAllAdapter.DynamicTextModel.DynamicTextModelViewHolder target,
      View source) {
    this.target = target;

    // The quoted description is only used to name the field in the error thrown when the lookup
    // fails; the typed lookups also fail if the found view is not the given class.
    target.tv_name_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_position = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'user_position'", TextView.class);
    target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", ImageView.class);
    target.image_thumbs_up = Utils.findRequiredViewAsType(source, R.id.image_thumbs_up, "field 'image_thumbs_up'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview_comment = Utils.findRequiredViewAsType(source, R.id.recyclerview_comment, "field 'recyclerview_comment'", RecyclerView.class);
    target.recyclerview_thumbsImgList = Utils.findRequiredViewAsType(source, R.id.recyclerview_thumbsImgList, "field 'recyclerview_thumbsImgList'", RecyclerView.class);
    target.tv_thumbs_up = Utils.findRequiredViewAsType(source, R.id.tv_thumbs_up, "field 'tv_thumbs_up'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    // These views are bound as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.lin_type_article = Utils.findRequiredView(source, R.id.lin_type_article, "field 'lin_type_article'");
    target.lin_type_dynamic = Utils.findRequiredView(source, R.id.lin_type_dynamic, "field 'lin_type_dynamic'");
    target.lin_comment = Utils.findRequiredView(source, R.id.lin_comment, "field 'lin_comment'");
    target.lin_thumbs_up = Utils.findRequiredView(source, R.id.lin_thumbs_up, "field 'lin_thumbs_up'");
    target.thumbsImgList = Utils.findRequiredView(source, R.id.thumbsImgList, "field 'thumbsImgList'");
    target.v_no_comment = Utils.findRequiredView(source, R.id.v_no_comment, "field 'v_no_comment'");
    target.lin_thumbs_comment = Utils.findRequiredView(source, R.id.lin_thumbs_comment, "field 'lin_thumbs_comment'");
    target.commentList = Utils.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.lin_c_del_time = Utils.findRequiredView(source, R.id.lin_c_del_time, "field 'lin_c_del_time'");

    // The company views use typed lookups as well, so companyLevel must be a RatingBar in the
    // layout or binding fails.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.companyLogo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyLevel = Utils.findRequiredViewAsType(source, R.id.companyLevel, "field 'companyLevel'", RatingBar.class);
    target.hasZkgx = Utils.findRequiredViewAsType(source, R.id.hasZkgx, "field 'hasZkgx'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainAllAdapter.DynamicTextModel.DynamicTextModelViewHolder target = this.target;
    // Makes unbind single-use: after the first call the kept reference is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is caught by the guard above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps them reachable.
    target.tv_name_title = null;
    target.tv_name = null;
    target.tv_del = null;
    target.user_name = null;
    target.user_position = null;
    target.image_header = null;
    target.image_thumbs_up = null;
    target.recyclerview = null;
    target.recyclerview_comment = null;
    target.recyclerview_thumbsImgList = null;
    target.tv_thumbs_up = null;
    target.tv_comment = null;
    target.tv_timer = null;
    target.lin_type_article = null;
    target.lin_type_dynamic = null;
    target.lin_comment = null;
    target.lin_thumbs_up = null;
    target.thumbsImgList = null;
    target.v_no_comment = null;
    target.lin_thumbs_comment = null;
    target.commentList = null;
    target.lin_c_del_time = null;

    // The company views are released in the same way, matching the lookups in the constructor one
    // for one.
    target.companyLogo = null;
    target.companyName = null;
    target.companyLevel = null;
    target.hasZkgx = null;
  }
}
