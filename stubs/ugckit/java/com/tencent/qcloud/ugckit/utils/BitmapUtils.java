/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), the short-video UI kit built on the LiteAV native SDK, which cannot load here: its small utility classes, written from how the app calls them. */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    private static final int MAX_SIDE = 1280;

    /** JPEG bytes of the bitmap, lowering quality in steps of 10 until they fit in maxKb kilobytes (or quality 10 is reached). */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Writes a JPEG copy of the image, scaled down by powers of two until no side exceeds 1280 px,
     * to the app's cache dir and returns its path. Returns the input path when the file cannot be
     * decoded or written.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        Context context = AppContext.get();
        if (bitmap == null || context == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "compressed_" + System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
