// Stand-in for com.yxd.imagepickers ImageLoader: the app-supplied image loading the picker uses
// for its thumbnails and previews.
package com.yxd.imagepickers.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayInternetImage(Activity activity, String url, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
