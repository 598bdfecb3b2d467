/* Stand-in for the LiteAV demo player module (com.tencent.liteav.demo.play, "SuperPlayer"), a UI kit over the LiteAV native SDK that cannot load here: a plain Android view over the TXVodPlayer stand-in. */
package com.tencent.liteav.demo.play;

/** What to play: a video URL and the title shown above it. */
public class SuperPlayerModel {
    public String title;
    public String url;
}
