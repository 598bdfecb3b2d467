/*
 * Runnable that loads an image URL through Glide as a bitmap, saves it as a JPEG in a fixed folder
 * under the public Pictures directory, and reports the result to a callback. run blocks on the
 * Glide request, calls saveImageToGallery, and in its finally block picks success or failure from
 * the bitmap and the saved file.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownLoadImageService implements Runnable{

    private String url;
    private ImageDownLoadCallBack callBack;
    private Context context;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack){
        this.url=url;
        this.callBack=callBack;
        this.context=context;
    }

    /**
     * Set by saveImageToGallery and checked by run to confirm the write produced a file.
     */
    private File currentFile;
    @Override
    public void run() {
        Bitmap bitmap=null;
        try {
            // get() blocks the calling thread until the load completes; Integer.MIN_VALUE is
            // Glide's original-size marker, so no resizing happens. Any exception leaves bitmap
            // null and leads to onDownLoadFailed.
            bitmap=Glide.with(context)
                    .asBitmap()
                    .load(url).into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            if(bitmap!=null){
                saveImageToGallery(context,bitmap);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The null check short-circuits before currentFile is read; if writing failed and no
            // file exists, the failure callback runs even though a bitmap was loaded.
            if(bitmap!=null&&currentFile.exists()){
                callBack.onDownLoadSuccess(bitmap);
            }else{
                callBack.onDownLoadFailed();
            }
        }
    }

    /**
     * Writes the bitmap and then broadcasts a media-scan request for the file, so gallery apps
     * pick it up; the broadcast is sent even if the write failed.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "花园购");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp gives each save its own name, for example
        // huayuangou_<millis>.jpg.
        String fileName = "huayuangou_" + System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 把文件插入到系统图库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
    }
    public interface ImageDownLoadCallBack{
        /*非ui线程*/
        void onDownLoadSuccess(Bitmap bitmap);
        /*非ui线程*/
        void onDownLoadFailed();

        void onDownLoadSuccess(File file);
    }
}
