/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), whose camera, encoder, network and renderer are Android native code that cannot load here: a plain stand-in that keeps the player/pusher state the app sets and reports the listener events a real start would, without producing any media. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
