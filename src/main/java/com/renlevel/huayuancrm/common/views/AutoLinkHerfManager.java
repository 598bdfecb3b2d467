/*
 * Shows non-empty text in an AutoLinkTextView with hashtag, mention and URL detection turned on.
 * Its click listener only logs which hashtag or mention was tapped.
 */
package com.renlevel.huayuancrm.common.views;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.renlevel.huayuancrm.common.views.autolinktextview.AutoLinkMode;
import com.renlevel.huayuancrm.common.views.autolinktextview.AutoLinkTextView;

public class AutoLinkHerfManager {


  public static void setContent(String content,  AutoLinkTextView autoLinkTextView) {

    // Empty or null content returns before anything is touched, so the view keeps whatever
    // visibility and text it had.
    if (TextUtils.isEmpty(content)) {
      return;
    }
    autoLinkTextView.setVisibility(View.VISIBLE);

    autoLinkTextView.addAutoLinkMode(
        AutoLinkMode.MODE_HASHTAG,
        AutoLinkMode.MODE_MENTION,
        AutoLinkMode.MODE_URL);
    autoLinkTextView.setText(content);

    autoLinkTextView.setAutoLinkOnClickListener((autoLinkMode, s) -> {
      // URL clicks match no case and do nothing here.
      switch (autoLinkMode) {
        case MODE_HASHTAG:
          //话题
          Log.i("minfo", "话题 " + s);
          break;
        case MODE_MENTION:
          // @
          Log.i("minfo", "at " + s);
          break;
      }
    });
  }
}
