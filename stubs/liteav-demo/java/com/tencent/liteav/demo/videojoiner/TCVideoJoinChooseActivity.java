/* Stand-in for the LiteAV demo module com.tencent.liteav.demo.videojoiner, a short-video screen built on the LiteAV native SDK that cannot load here: a plain activity showing its name. */
package com.tencent.liteav.demo.videojoiner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TCVideoJoinChooseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Shows only this name, not the demo's video chooser.
        text.setText("TCVideoJoinChooseActivity");
        setContentView(text);
    }
}
