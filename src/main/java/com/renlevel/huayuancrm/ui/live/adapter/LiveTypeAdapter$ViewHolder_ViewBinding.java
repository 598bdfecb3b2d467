/*
 * Binds the tv_msg_content text view and the lin_news container of a LiveTypeAdapter row holder,
 * throwing if either id is missing, and clears both on unbind.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevel.huayuancrm.R;

public class LiveTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveTypeAdapter.ViewHolder target;

  @UiThread
  public LiveTypeAdapter$ViewHolder_ViewBinding(LiveTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.lin_news = Utils.findRequiredView(source, R.id.lin_news, "field 'lin_news'");
  }

  @Override
  public void unbind() {
    LiveTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than run again.
    this.target = null;

    target.tv_msg_content = null;
    target.lin_news = null;
  }
}
