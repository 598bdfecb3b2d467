/*
 * Static helpers used across the app's screens. They cover title-bar views looked up by fixed ids
 * in an Activity, image compression and multipart upload through Api with RxJava, date and time
 * formatting and parsing, regex checks, coloured spannable text, Gson request bodies, bitmap
 * compression and a blocking image download. The upload helpers call back only after every request
 * has come back, counting finished requests in one-element arrays captured by the lambdas. Two
 * public static fields hold shared state: setImage resets and advances uploadUosition, and
 * takePicture leaves the camera's output file in takeImageFile after the call returns.
 */
package com.renlevel.huayuancrm.common.utiles;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.screen.common.http.Api;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.tencent.qcloud.ugckit.utils.BitmapUtils;
import com.yxd.imagepickers.bean.ImageItem;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Util {

    /**
     * Looks up R.id.top_title in the activity's current content view. If it is absent, the method
     * logs an error with a freshly created Exception, so the log shows a stack trace of the
     * caller, and then returns without throwing.
     */
    public static void setTitleCompat(Activity activity, String contentStr) {
        TextView top_title = activity.findViewById(R.id.top_title);
        if (top_title != null) {
            top_title.setText(contentStr);
        } else {
            String TAG = "setTitleCompat";
            String msg = "text view in R.id.top_title is null, please checked";
            Log.e(TAG, msg, new Exception("error of top title."));
        }
    }

    /**
     * The whole string must be "B3_", exactly four digits and an optional trailing L. For example
     * "B3_1234" and "B3_1234L" match, while "B3_123" and "B3_12345" do not.
     */
    public static boolean isSupported(String model) {
        Pattern p = Pattern.compile("^B3_\\d{4}[L]?$");
        boolean yes = p.matcher(model).matches();
        return yes;
    }

    /**
     * Each click on R.id.top_back finishes the activity. An error in the click stream is logged
     * under the tag TopBackClicked.
     */
    public static void setTopLeftClick(Activity activity) {
        RxView.clicks(activity.findViewById(R.id.top_back))
                .subscribe(aVoid -> activity.finish(), throwable -> Log.e("TopBackClicked", "error", throwable));
    }

    /**
     * GONE also removes the back button from layout, so neighbouring title views can take its
     * space.
     */
    public static void setTopLeftGone(Activity activity) {
        activity.findViewById(R.id.top_back).setVisibility(View.GONE);
    }


    public static void setRightSearchVisible(Activity activity) {
        activity.findViewById(R.id.top_right_image).setVisibility(View.VISIBLE);
    }
    /**
     * Returns the same R.id.top_right_image view that setRightSearchVisible makes visible.
     */
    public static ImageView getRighView(Activity activity) {
        return activity.findViewById(R.id.top_right_image);
    }

    /**
     * Uses R.id.tv_quan, which is a different view from the R.id.top_right_text used by most of
     * the right-text helpers below.
     */
    public static TextView getRighViewT(Activity activity) {
        return activity.findViewById(R.id.tv_quan);
    }

    public static void setRightTextVisible(Activity activity, String rightText) {
        activity.findViewById(R.id.top_right_text).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.top_right_text)).setText(rightText);
    }
    /**
     * Unlike the other overloads, this one shows R.id.tv_quan and leaves its text unchanged.
     */
    public static void setRightTextVisible(Activity activity) {
        activity.findViewById(R.id.tv_quan).setVisibility(View.VISIBLE);
    }


    public static void setRightTextColor(Activity activity, int color) {
        ((TextView) activity.findViewById(R.id.top_right_text)).setTextColor(color);
    }

    public static void setRightTextGone(Activity activity) {
        activity.findViewById(R.id.top_right_text).setVisibility(View.GONE);
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for anything it cannot parse. That happens after the view has
     * already been made visible and given its text.
     */
    public static void setRightTextVisible(Activity activity, String rightText, String color) {
        activity.findViewById(R.id.top_right_text).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.top_right_text)).setText(rightText);
        ((TextView) activity.findViewById(R.id.top_right_text)).setTextColor(Color.parseColor(color));
    }

    /**
     * ids is a drawable resource applied as the background of the right-hand text view.
     */
    public static void setRightTextVisible(Activity activity, String rightText, String color, int ids, String msg) {
        activity.findViewById(R.id.top_right_text).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.top_right_text)).setText(rightText);
        ((TextView) activity.findViewById(R.id.top_right_text)).setTextColor(Color.parseColor(color));
        ((TextView) activity.findViewById(R.id.top_right_text)).setBackgroundResource(ids);
    }

    /**
     * The value passed as dp is applied in SP units, so 14 gives 14sp text.
     */
    public static void setRightTextVisible(Activity activity, String rightText, String color, int dp) {
        activity.findViewById(R.id.top_right_text).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.top_right_text)).setText(rightText);
        ((TextView) activity.findViewById(R.id.top_right_text)).setTextColor(Color.parseColor(color));
        ((TextView) activity.findViewById(R.id.top_right_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
    }


    /**
     * With null or empty args the format comes back untouched, so a lone '%' in it is never
     * parsed. Otherwise String.format runs with Locale.CHINESE.
     */
    public static String formatString(final String format, Object... args) {
        if (args == null || args.length < 1) {
            return format;
        }
        return String.format(Locale.CHINESE, format, args);
    }

    /**
     * 判断SD卡是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean hasSDcard() {
        // Only MEDIA_MOUNTED counts as present. A read-only mount (MEDIA_MOUNTED_READ_ONLY)
        // returns false.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the UTF-16 code unit of the first character, so "A" gives 65. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static int toChat(String str) {
        char c = str.charAt(0);
        int i = (int) c;
        return i;
    }


    //listChoice 转换成string[]数组
    public static String[] listString(List<ImageItem> listShop) {
        // The paths keep list order, and the array has one entry per ImageItem.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listShop.size(); i++) {
            list.add(listShop.get(i).path);
        }
        String[] listChoiceString = list.toArray(new String[list.size()]);
        return listChoiceString;
    }


    /**
     * setImage resets this to 0 and adds 1 in its success handler for both the 200 branch and the
     * non-200 branch. Its error handler does not add to it. Because it is static, overlapping
     * setImage calls share the same counter.
     */
    public static int uploadUosition = 0;

    //逐张压缩并上传图片，全部上传成功后回调以逗号拼接的地址
    public static void setImage(List<ImageItem> imageItems, Consumer<String> resutl) {

        // One-element arrays let the lambdas change the accumulated URL string and the success
        // count. Responses are observed on the main thread, so the lambdas update these arrays and
        // the caller's list on one thread. Each item is compressed first and sent as multipart
        // field "file". The callback receives every returned address followed by a comma, for
        // example "a,b,c,".
        String[] urlPaths = {""};
        final int[] fotShow = {0};
        uploadUosition = 0;
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem bean = imageItems.get(i);
            String basePath = bean.path;
            File mFile = new File(BitmapUtils.compressImage(basePath));
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", StringUtil.getFileName(mFile), RequestBody.create(MediaType.parse("multipart/form-data"), mFile));
            new Api().getInstanceGson().upload(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(upLoadResult -> {
                        // Code 200 means the upload succeeded. getResult() is stored on the item
                        // as ossPath and also appended to the callback string.
                        if (upLoadResult.getCode() == 200) {
                            bean.ossPath = upLoadResult.getResult();
                            bean.internet = true;
                            // The item is written back into the slot that holds this same object,
                            // whatever order the responses arrive in.
                            imageItems.set(indexOfSame(imageItems, bean), bean);
                            urlPaths[0] = urlPaths[0] + upLoadResult.getResult() + ",";
                            // The check runs before the increment, so the n-th success sees n-1.
                            // With three items that all succeed, the values 0, 1 and then 2 are
                            // compared against 2, and the callback fires on the third response.
                            if (fotShow[0] == imageItems.size() - 1) {
                                resutl.accept(urlPaths[0]);
                            }
                            fotShow[0]++;
                        } else {
                            // Removing the item shrinks the caller's list, so this check compares
                            // against the new size without subtracting 1. For example, three items
                            // where the first two succeed (fotShow is 2) and the third fails leave
                            // size 2, so the callback fires with "a,b,".
                            imageItems.remove(bean);
                            ToastUtil.show(upLoadResult.getMessage());
                            if (fotShow[0] == imageItems.size()) {
                                resutl.accept(urlPaths[0]);
                            }
                        }
                        uploadUosition++;
                    }, throwable -> {
                        // A transport error is handled like a non-200 reply: the item is removed
                        // and the completion check is made against the smaller size.
                        // uploadUosition is not advanced here.
                        Log.d("test", "", throwable);
                        imageItems.remove(bean);
                        if (fotShow[0] == imageItems.size()) {
                            resutl.accept(urlPaths[0]);
                        }
                    });
        }
    }

    /**
     * Compares with == rather than equals, so it finds the slot holding this exact object. It
     * returns -1 when that object is no longer in the list.
     */
    private static int indexOfSame(List<ImageItem> items, ImageItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    //多张图片上传
    public static void setImageGoods(List<ImageItem> imageItems, Consumer<String> resutl) {
        // Unlike setImage, this method never removes items or writes to them, and it does not
        // touch uploadUosition. Failures are counted in failed instead, and the callback fires
        // once successes plus failures cover every item.
        String[] urlPaths = {""};
        final int[] fotShow = {0};
        final int[] failed = {0};
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem bean = imageItems.get(i);
            String basePath = bean.path;
            File mFile = null;
            // endsWith is case-sensitive, so only lower-case .png, .jpg and .jpeg paths are
            // compressed. Anything else, including ".JPG", is uploaded as it is.
            if (basePath.endsWith(".png") || basePath.endsWith(".jpg") || basePath.endsWith(".jpeg")) {
                mFile = new File(BitmapUtils.compressImage(basePath));
            } else {
                mFile = new File(basePath);
            }
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", StringUtil.getFileName(mFile), RequestBody.create(MediaType.parse("multipart/form-data"), mFile));
            new Api().getInstanceGson().upload(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(upLoadResult -> {
                        // Example with three items: the first fails (failed is 1, and 0+1 is not
                        // 3); the second succeeds (0+1 is not 2, then fotShow becomes 1); the
                        // third succeeds (1+1 equals 2), so the callback fires.
                        if (upLoadResult.getCode() == 200) {
                            urlPaths[0] = urlPaths[0] + upLoadResult.getResult() + ",";
                            // Failed items stay in the list, so failures are counted together
                            // with successes against size minus 1.
                            if (fotShow[0] + failed[0] == imageItems.size() - 1) {
                                resutl.accept(urlPaths[0]);
                            }
                            fotShow[0]++;
                        } else {
                            ToastUtil.show(upLoadResult.getMessage());
                            failed[0]++;
                            // failed was already incremented before this check, so the check
                            // compares against the full size rather than size minus 1.
                            if (fotShow[0] + failed[0] == imageItems.size()) {
                                resutl.accept(urlPaths[0]);
                            }
                        }
                    }, throwable -> {
                        Log.d("test", "", throwable);
                        failed[0]++;
                        if (fotShow[0] + failed[0] == imageItems.size()) {
                            resutl.accept(urlPaths[0]);
                        }
                    });
        }

    }


    /**
     * 发送媒体扫描广播，让系统将新文件加入系统相册
     **/
    public static void galleryAddPic(Context mContext, File takeImageFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(takeImageFile);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);

    }

    /**
     * Returns true only when the result is PERMISSION_GRANTED. A denied permission returns false.
     */
    public static boolean checkPermission(Context mContext, String permission) {
        return (ActivityCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Missing parent folders are created with mkdirs. The returned File only names a path; the
     * file itself is not created on disk here.
     */
    public static File createFile(File folder, String prefix, String suffix) {
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        return getFile(prefix, suffix, folder);
    }

    private static File getFile(String prefix, String suffix, File dir) {
        // The name is prefix + yyyyMMdd_HHmmss + suffix, for example "IMG_" + timestamp + ".jpg".
        // Two calls within the same second therefore produce the same name.
        String filename = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis())) + suffix;
        return new File(dir, filename);
    }

    /**
     * 将内容复制到剪切板
     */
    public static void copyText(Activity context, String content) {
        // The clip is plain text labelled "text". The toast shown afterwards is a fixed message,
        // whatever content was copied.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        cm.setPrimaryClip(clipData);
        ToastUtil.show("微信号已复制，请到微信添加对方好友");
    }

    // 配对
    public static boolean autoBond(Class btClass, BluetoothDevice device, String strPin) throws Exception {

        // Looks up a public setPin(byte[]) method on btClass by reflection and invokes it on the
        // device with the PIN's bytes in the default charset. Failures of the lookup or the
        // invocation propagate through the throws clause.
        Method autoBondMethod = btClass.getMethod("setPin", new Class[]{byte[].class});
        Boolean result = (Boolean) autoBondMethod.invoke(device, new Object[]{strPin.getBytes()});
        return result;
    }

    /**
     * Set by takePicture to the file the camera is asked to write. It keeps the last value after
     * takePicture returns.
     */
    public static File takeImageFile;

    // 系统相机返回的图片的方法
    public static void takePicture(Activity mContext, int requestCode) {
        // Nothing happens, and no file is named, unless some activity can handle
        // ACTION_IMAGE_CAPTURE.
        Intent tookPictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tookPictureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 判断是否有相机
        if (tookPictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            if (hasSDcard()) {
                // Uses DCIM/camera under external storage when it is mounted, and the data
                // directory otherwise.
                takeImageFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
            } else {
                takeImageFile = Environment.getDataDirectory();
            }
            takeImageFile = createFile(takeImageFile, "IMG_", ".jpg");

            // createFile always returns a new File object, so this branch runs whenever a camera
            // activity resolves.
            if (takeImageFile != null) {
                // 当SDK版本大于23时，需要通过内容提供者来访问
                Uri tempUri = null;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    tempUri = Uri.fromFile(takeImageFile);
                } else {
                    // 通过FileProvider创建一个content类型的Uri
                    tempUri = FileProvider.getUriForFile(mContext, getFileProviderName(mContext), takeImageFile);
                }
                Log.e("nanchen", getFileProviderName(mContext));

                tookPictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            }
            // The camera intent is started only when an activity resolves it.
            mContext.startActivityForResult(tookPictureIntent, requestCode);
        }
    }

    /**
     * The authority is the package name with ".fileProvider" appended, so package com.example
     * gives "com.example.fileProvider".
     */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileProvider";
    }

    /**
     * Uses the same boundary as takePicture: a FileProvider Uri from API 24 on. Any exception,
     * such as a path outside the provider's configured roots, is printed and turns into null.
     */
    public static Uri getUriFromPath(Context context, String path) {
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                fileUri = FileProvider.getUriForFile(
                        context,
                        getFileProviderName(context),
                        new File(path));
            } else {
                fileUri = Uri.fromFile(new File(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileUri = null;
        }
        return fileUri;
    }

    /**
     * 根据Uri查询文件绝对路径
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        return getDataColumn(context, contentUri, null, null);
    }

    /**
     * Queries only the "_data" column and returns its value from the first row. It returns null
     * when the cursor is null or empty. The finally block closes the cursor even after the early
     * return. getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
     * column, and that exception propagates.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        final String column = "_data";
        final String[] projection = {column};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 正则判断是否为数字
     *
     * @return true数字 false不是数字
     */
    public static boolean isNumeric(String str) {
        // "[0-9]*" used with matches() accepts the empty string. It accepts only ASCII digits, so
        // "-1" and "1.5" return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNumber = pattern.matcher(str);
        if (isNumber.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断一个字符串是否全部由英文字母组成
     */
    public static boolean isChar(String str) {
        // Requires at least one character and ASCII letters only, so "" and "abc1" return false.
        if (str.matches("^[A-Za-z]+$")) {
            return true;
        }
        return false;

    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyBoard(Context context) {
        // context must be an Activity, or the cast throws ClassCastException. The decor view's
        // window token identifies the window whose keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(),
                0);
    }

    /**
     * 显示键盘
     */
    public static void showSoftKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles the keyboard, so calling this while the keyboard is showing
        // hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Values above 10000 are divided by 10000, then rounded to at most two decimals. For example
     * 123456 becomes 12.3456 and then 12.35. A value of exactly 10000 is not divided and comes
     * back as 10000.0.
     */
    public static double formatPrice(double allMoney) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.##");
        return allMoney > 10000 ? Double.valueOf(decimalFormat.format(allMoney / 10000)) : Double.valueOf(decimalFormat.format(allMoney));
    }


    /**
     * 拼接字符串 忽略null和 "" 和null 返回""
     */
    public static String concatString(CharSequence str0, CharSequence... str) {
        // Null and empty pieces are skipped, so concatString("a", null, "", "b") returns "ab". If
        // every piece is empty the result is "".
        StringBuilder string = new StringBuilder();
        if (!TextUtils.isEmpty(str0)) {
            string.append(str0);
        }

        for (CharSequence aStr : str) {
            if (!TextUtils.isEmpty(aStr))
                string.append(aStr);
        }
        return string.toString();
    }

    //判断手机号码是否合理
    public static boolean isMobileTrue(String mobiles) {
        // Matches 11 characters: a 1, a second character from the bracket class, and nine more
        // digits. So 13812345678 matches and 12812345678 does not.
        String telRegex = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
        return mobiles.matches(telRegex);
    }

    public static boolean isPasswordTrue(String password) {
        // matches() anchors the lookaheads at the start, so they test the whole string, and the
        // length must be 6 to 20. For example "abc123" passes, while "123456" and "abcdef" fail.
        String rengx = "(?![^a-zA-Z0-9]+$)(?![^a-zA-Z/D]+$)(?![^0-9/D]+$).{6,20}$";
        return password.matches(rengx);
    }

    /**
     * 得到手机的生产厂家和型号
     */
    public static String getPhoneBrand(final Context context) {
        // Returns manufacturer and model joined by "#".
        StringBuilder mReportSB = new StringBuilder();
        mReportSB.append(Build.MANUFACTURER);//生产厂家
        mReportSB.append("#");
        mReportSB.append(Build.MODEL);//型号

        return mReportSB.toString();
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phoneNum) {
        //用intent打开拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * A null map is replaced by an empty one, so the body becomes "{}". Serialization exceptions
     * are rethrown unchanged.
     */
    public static RequestBody body(Map map) {
        if (map == null) {
            map = new HashMap();
        }
        Gson gson = new Gson();
        String route;
        try {
            route = gson.toJson(map);
        } catch (Exception exception) {
            throw exception;
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
    }

    /**
     * Base64.DEFAULT wraps long output onto several lines and ends it with a newline. The JSON
     * bytes come from the platform default charset.
     */
    public static String encodeGson(Map map) {
        if (map == null) {
            map = new HashMap();
        }
        Gson gson = new Gson();
        String route;
        try {
            route = gson.toJson(map);
        } catch (Exception exception) {
            throw exception;
        }
        byte[] bytes = route.getBytes();
        String s = Base64.encodeToString(bytes, Base64.DEFAULT);
        return s;
    }

    /**
     * Unlike body(Map), a serialization failure here is swallowed and leaves route as "", so an
     * empty JSON body is sent.
     */
    public static RequestBody body(List<Map<Object, Object>> list) {
        Gson gson = new Gson();
        String route = "";
        try {
            route = gson.toJson(list);
        } catch (Exception exception) {
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
    }

    /**
     * Serializes a list of strings the same way, so ["a","b"] becomes the body ["a","b"].
     */
    public static RequestBody bodyList(List<String> list) {
        Gson gson = new Gson();
        String route = "";
        try {
            route = gson.toJson(list);
        } catch (Exception exception) {
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
    }

    /**
     * 根据时间戳格式化：时间
     */
    public static String stampToDate(String timeStap) {
        // The text must be a decimal millisecond count; new Long throws NumberFormatException
        // otherwise. The time is shown as HH:mm in the default time zone, and null or empty input
        // returns "".
        String timeString = "";
        if (timeStap != null && !TextUtils.isEmpty(timeStap)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            long time = new Long(timeStap);
            timeString = format.format(new Date(time));
        }
        return timeString;
    }

    /**
     * Same-day timestamps get the today label and HH:mm, and the previous day gets the yesterday
     * label and HH:mm. Anything else uses "yyyy-MM-dd HH:mm". isToday and isYesterday decide which
     * case applies.
     */
    public static String time(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");//自定义日期格式。
        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
        String timeS = "";
        try {
            Date date = new Date(time);
            if (isToday(time)) {   //判断是否是今日
                timeS = "今日 " + format2.format(date);
            } else if (isYesterday(time)) { //判断是否是昨日
                timeS = "昨日 " + format2.format(date);
            } else {
                timeS = format.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeS;

    }

    /**
     * Date only, in the default time zone.
     */
    public static String timeY(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//自定义日期格式。
        String timeS = "";
        try {
            Date date = new Date(time);
            timeS = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeS;

    }


    /**
     * The same full pattern that time() uses for older dates, but without the today and yesterday
     * labels.
     */
    public static String time2(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");//自定义日期格式。
        String timeS = "";
        try {
            Date date = new Date(time);
            timeS = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeS;

    }

    /**
     * Slash-separated date with seconds.
     */
    public static String time3(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//自定义日期格式。
        String timeS = "";
        try {
            Date date = new Date(time);
            timeS = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeS;

    }


    /**
     * Hour and minute only.
     */
    public static String timeHose(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");//自定义日期格式。
        String timeS = "";
        try {
            Date date = new Date(time);
            timeS = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeS;

    }

    /**
     * Month and day only, without the year.
     */
    public static String timeMonth(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");//自定义日期格式。
        String timeS = "";
        try {
            Date date = new Date(time);
            timeS = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeS;

    }

    /**
     * 查询开始时间
     */
    public static long loadingStareTime() {
        // Formats today's date, appends midnight and parses it back, giving the millisecond start
        // of the current day in the default time zone. If parsing failed, date would keep the
        // current instant.
        String start = Util.getNowTime() + " 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Parses a yyyy-MM-dd string to midnight in the default time zone. On ParseException it
     * returns the current time instead of failing.
     */
    public static long loadTime(String start) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 查询结束时间
     */
    public static long loadingStopTime() {
        // Ends at 23:59:59 with zero milliseconds, so the last 999 ms of the day fall after this
        // value.
        String stop = Util.getNowTime() + " 23:59:59";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(stop);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    /**
     * Like loadTime, but the string must include the time of day. An unparseable string yields the
     * current time.
     */
    public static long getTimer(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String getNowTime() {
        Date d = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currTime = format.format(d);
        return currTime;
    }


    /**
     * 获得秒级时间戳
     */
    public static int getSecondTimestamp(Date date) {
        // Drops the last three digits of the millisecond string, truncating toward zero. So 1500
        // ms gives "1500", then "1", then 1, and anything under 1000 ms returns 0. Seconds beyond
        // Integer.MAX_VALUE make Integer.valueOf throw NumberFormatException.
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * Compares YEAR first and then DAY_OF_YEAR between now and the timestamp in the default
     * calendar. The Long parameter is unboxed, so null throws NullPointerException.
     */
    public static boolean isToday(Long timeStamp) {
        final Calendar today = Calendar.getInstance();//当前时间
        Calendar otherDay = Calendar.getInstance(); //要比较的时间
        otherDay.setTimeInMillis(timeStamp);
        int dateYear = otherDay.get(Calendar.YEAR); //要比较的时间
        int todayYear = today.get(Calendar.YEAR); //当前的时间
        if (dateYear == todayYear) { //年份相等 下一步比较一年中的第几天
            int i = today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR);
            if (i != 0) { //同年但不是同一天
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断是昨天
     */
    public static boolean isYesterday(Long timeStamp) {
        // Requires the same YEAR field and a DAY_OF_YEAR difference of exactly 1 (today minus the
        // timestamp's day).
        final Calendar today = Calendar.getInstance();//当前时间
        Calendar otherDay = Calendar.getInstance(); //要比较的时间
        otherDay.setTimeInMillis(timeStamp);
        int dateYear = otherDay.get(Calendar.YEAR);
        int todayYear = today.get(Calendar.YEAR);
        if (dateYear == todayYear) {
            int i = today.get(Calendar.DAY_OF_YEAR) - otherDay.get(Calendar.DAY_OF_YEAR);
            if (i != 1) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * True when the difference lies strictly inside ±0.000001, so 0.1 + 0.2 equals 0.3 here. NaN
     * on either side gives false.
     */
    public static boolean equalDouble(double d1, double d2) {
        //精度范围
        double precision = 0.000001;
        double result = d1 - d2;
        if (result < precision && result > -precision) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 两位小数
     */
    public static String getMoney(Double money) {
        // Always shows two decimal places, so 3 gives "3.00" and 1.5 gives "1.50".
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(money);
    }

    /**
     * Colours from index 1 to length-1, leaving the first and last characters plain, so "(5)"
     * colours only the 5. A one-character string makes setSpan throw because the end is before the
     * start.
     */
    public static SpannableString text(String text) {
        SpannableString spanString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4173FF"));
        spanString.setSpan(span, 1, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * The output order is text2, then text, then text3. Only the middle part (the text argument)
     * is coloured and underlined. For example "Read " + "terms" + " now" styles only "terms".
     */
    public static SpannableStringBuilder text(String text, String text2, String text3, String color) {
        SpannableString content = new SpannableString(text);
        SpannableString content2 = new SpannableString(text2);
        SpannableString content3 = new SpannableString(text3);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
        content.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        content.setSpan(underlineSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content2);
        ssb.append(content);
        ssb.append(content3);
        return ssb;
    }

    /**
     * The int parameter is a count of trailing characters, coloured with the fixed blue. For
     * example ("Total 25", 2) colours "25". A count larger than the text makes setSpan throw.
     */
    public static SpannableString text(String text, int color) {
        SpannableString spanString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4173FF"));
        spanString.setSpan(span, spanString.length() - color, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Colours both numbers inside "共{string}单，{string2}件货品". With string "12" and string2 "5" the
     * text has 9 characters: the first span covers [1,3) = "12". The second covers from the end of
     * the 5-character prefix up to length minus the 3 trailing characters, which is [5,6) = "5".
     */
    public static SpannableString orderText(String string, String string2) {
        String text = "共" + string + "单，" + string2 + "件货品";
        SpannableString spanString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4173FF"));
        spanString.setSpan(span, 1, string.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF4173FF"));
        String text2 = "共" + string + "单，";
        spanString.setSpan(span2, text2.length(), spanString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    /**
     * 判断两个日期的间隔是否在一个月以内
     *
     * @param timer    选择时间
     * @param maxTimer 最大时间
     * @param state    true 最大时间月份-1   false 选择时间月份+1
     */
    public static boolean getMonthSpace(String timer, String maxTimer, Boolean state) throws ParseException {
        // With state true, maxTimer moves back one month and the result is true when timer is not
        // before it. With state false, timer moves forward one month and must not be before
        // maxTimer. Example: timer on the 10th and maxTimer on the 5th of the next month, with
        // state true, moves maxTimer back to the 5th, so the result is true. Calendar.add clamps
        // the day to the target month's last day. ParseException propagates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(sdf.parse(timer));
        c2.setTime(sdf.parse(maxTimer));
        if (state) {
            c2.add(Calendar.MONTH, -1);
            return !c1.before(c2);
        } else {
            c1.add(Calendar.MONTH, 1);
            return !c1.before(c2);
        }
    }

    /**
     * Returns the parsed instant's milliseconds as a decimal string. ParseException is not caught.
     */
    public static String dateToStamp(String time) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        return "" + date.getTime();
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // If the system dimen is missing, the id is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException. getWindowStateHeight instead returns -1 in that case.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }


    /**
     * Produces 32 lower-case hex digits. Each byte is masked with 0xff to drop sign extension and
     * padded to two digits, so byte 0x0A gives "0a". Null or empty input returns "".
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取app版本号
     */

    public static int getVerName(Context context) {
        // Strips the dots from versionName and parses the rest, so "1.2.3" gives 123 and "1.10.0"
        // gives 1100. Only NameNotFoundException is caught (leaving 0), so a versionName with
        // letters throws NumberFormatException.
        int verName = 0;
        try {
            verName = Integer.parseInt(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.replace(".", ""));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return verName;
    }


    /**
     * 将dp值转换成像素（PX）
     */
    public static int dpToPx(Resources resources, float value) {
        // applyDimension multiplies by the display density, and the cast truncates. For example
        // 10dp at density 2.75 gives 27.5 and then 27.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, resources.getDisplayMetrics());
        return dp;
    }

    //获取屏幕状态栏高度
    public static int getWindowStateHeight(Context context) {
        // Returns -1 instead of throwing when the system has no status_bar_height dimen.
        int statusBarHeight = -1;

        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(
                    resourceId);
        }
        return statusBarHeight;
    }


    /**
     * PNG is lossless, so the quality of 100 has no effect. The bitmap is compressed before it is
     * recycled, because recycling first would leave nothing to encode.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /*
     * 按JPEG质量循环压缩图片，直到不大于100KB
     */

    public static Bitmap compressImage(Bitmap bitmap) {
        // The loop's first pass re-encodes at quality 100, then at 90, 80 and so on down to 0.
        // After the pass at 0, options becomes -10 and the loop stops whatever the size. Because
        // the size is divided by 1024 as an integer, output under 103424 bytes already ends the
        // loop. The result is a new Bitmap decoded from the final JPEG bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差 ，第三个参数：保存压缩后的数据的流
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap_yasuo = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap_yasuo;
    }

    /*
     * 先按比例缩小尺寸，再按JPEG质量压缩至不大于最大值
     */
    public static byte[] compressBitmap(Bitmap bitmap, double maxBytes, boolean needRecycle) {
        // A null bitmap returns null before any scaling.
        if (null == bitmap) {
            return null;
        }
        /*获取图像大小*/
        int width = bitmap.getWidth();
        // The scale factor is sqrt(maxBytes / pixels), which makes the new pixel count roughly
        // maxBytes. For example 2000x1000 with maxBytes 32768 gives ratio 0.128 and a 256x128
        // thumbnail. A maxBytes above the pixel count enlarges the image. If either side floors to
        // 0, createScaledBitmap throws.
        int height = bitmap.getHeight();
        /*缩小图片的尺寸*/
        /*压缩的比例*/
        double ratio = Math.sqrt(maxBytes / (width * height));
        /*放大或者小的比例*/
        int wDis = (int) Math.floor(width * ratio);
        int hDis = (int) Math.floor(height * ratio);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, wDis, hDis, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        /*循环压缩至小于maxBytes*/
        if (output.toByteArray().length > maxBytes) {
            // The first quality guess is proportional to how far over the limit the output is,
            // rounded up. For example 80000 bytes against 32768 gives 40.96, so quality 41.
            int outputCount = output.toByteArray().length;
            /*计算质量压缩的比例*/
            double ratioOutput = (maxBytes / outputCount);
            /*计算应该压缩的比例*/
            double comKl = ratioOutput * 100;
            /*向上取整*/
            int quanlity = (int) Math.ceil(comKl);
            /*重新压缩*/
            output.reset();
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, quanlity, output);
            // quanlity is an int, so subtracting 1.5 truncates: 41 becomes 39.5, then 39, then 37.
            // In effect it steps by 2 until the output fits or quality reaches 0.
            while (output.toByteArray().length > maxBytes && quanlity > 0) {
                output.reset();
                /*每次消除1.5的质量*/
                quanlity -= 1.5;
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, quanlity, output);
            }
            // Recycling happens only on this over-size branch. When the first JPEG already fits,
            // neither bitmap is recycled here, even if needRecycle is true.
            recycle(thumbBmp);
            // 回收多余资源
            if (needRecycle) {
                recycle(bitmap);
            }
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 释放图片资源，以节省内存
     */
    public static void recycle(Bitmap bmp) {
        // Skips null bitmaps and bitmaps already recycled, so calling it twice does no harm.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * 下载图片
     */
    public static Bitmap downloadPic(Context context, String pUrl) {
        // Does blocking network I/O on the calling thread. On Android's main thread this raises
        // NetworkOnMainThreadException, which the generic catch logs, and null is returned. Every
        // failure, including OutOfMemoryError, is logged and also leads to null.
        Bitmap bm = null;
        URL url;
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            url = new URL(pUrl);
            // 打开连接
            conn = (HttpURLConnection) url.openConnection();
            // Both the read and the connect timeout are 15 seconds.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.connect();

            is = conn.getInputStream();

            // The whole response is buffered in memory in 1 KB reads before decoding.
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            byte[] data = baos.toByteArray();

            // decodeByteArray returns null when the bytes are not a decodable image.
            bm = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block disconnects and closes both streams whether or not decoding
            // succeeded.
            if (conn != null) {
                conn.disconnect();
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    public static void setTopColorF9(Activity activity) {
    }
}
