/*
 * Helps Robolectric tests drive the app from end to end. A static RxJava hook counts every request
 * made through Retrofit, so quiet and server can wait until the app has gone still. waitFor is the
 * polling loop the other waits build on, and it advances the main looper between checks. launch,
 * start and next turn intents into running activities, and the view and fragment finders walk
 * their trees depth first. The WeChat helpers install a package the SDK accepts, catch the
 * requests sent to it and replay its answers.
 */
package com.renlevel.huayuancrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.renlevel.huayuancrm.server.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app in Robolectric the way the system would: launcher intent, started intents, the server. */
public final class AppHost {

    private AppHost() {
    }

    /** The app's requests under way: from their subscription until their answer is handed to the main thread. */
    private static final java.util.concurrent.atomic.AtomicInteger REQUESTS = new java.util.concurrent.atomic.AtomicInteger();

    static {
        // The hook sees every Observable as it is assembled and wraps the first operator built
        // directly on a Retrofit call source, so that operator's subscription counts as one
        // request. The doFinally made inside Counted has the wrapped operator as its source, not a
        // Retrofit class, so it is not wrapped again. The hook is process-wide and replaces any
        // earlier assembly hook.
        io.reactivex.plugins.RxJavaPlugins.setOnObservableAssembly(o -> o instanceof io.reactivex.internal.fuseable.HasUpstreamObservableSource
                && ((io.reactivex.internal.fuseable.HasUpstreamObservableSource<?>) o).source().getClass().getName().startsWith("retrofit2.")
                ? new Counted<>(o) : o);
    }

    /**
     * Forwards to the wrapped request and keeps a counter around each subscription: one increment
     * per subscribe, and one decrement when the request ends, fails or is disposed.
     */
    private static final class Counted<T> extends io.reactivex.Observable<T> {
        private final io.reactivex.Observable<T> request;

        Counted(io.reactivex.Observable<T> request) {
            this.request = request;
        }

        @Override
        protected void subscribeActual(io.reactivex.Observer<? super T> observer) {
            REQUESTS.incrementAndGet();
            // doFinally runs once per subscription, after the terminal event or after disposal; an
            // observable subscribed twice counts up twice and down twice.
            request.doFinally(REQUESTS::decrementAndGet).subscribe(observer);
        }
    }

    /** Waits until no request of the app is under way and the main thread has handled every answer. */
    public static void quiet() throws InterruptedException {
        // A count of 0 only means the answers have been posted; the looper check makes sure the
        // main thread has also run them.
        waitFor("the app's requests", () -> REQUESTS.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Starts (or clears) the server replacement and forgets what an earlier test saved. */
    public static ReplacementServer server() throws Exception {
        // an earlier test's requests are sent with its own token, not with this test's
        waitFor("the last test's requests", () -> REQUESTS.get() == 0);
        // Sets Remember's static instance field to null, so nothing an earlier test left there is
        // reused in this one.
        java.lang.reflect.Field prefs = com.renlevel.huayuancrm.common.persistence.Remember.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        ReplacementServer server = ReplacementServer.start();
        server.reset();
        return server;
    }

    /**
     * An account (new unless one has this phone) signed in the way the app keeps a session: consent
     * given, and the token and user of the login answer saved as LoginActivity saves them.
     */
    public static ReplacementServer.Account signIn(ReplacementServer server, String phone) {
        // An existing account with this phone is reused as it is; otherwise a new one is created
        // with a fixed test password.
        ReplacementServer.Account account = server.account(phone) != null ? server.account(phone) : server.addAccount(phone, "secret");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The server's sign-in answer is turned into JSON and back, so it arrives as the app's own
        // LoginBean, carrying the fields the two types share.
        com.renlevel.huayuancrm.ui.login.bean.LoginBean user = gson.fromJson(gson.toJson(server.signIn(account)),
                com.renlevel.huayuancrm.ui.login.bean.LoginBean.class);
        com.renlevel.huayuancrm.common.persistence.FastData.setPrivacyPolicy("同意");
        com.renlevel.huayuancrm.common.persistence.FastData.setToken(user.getToken());
        com.renlevel.huayuancrm.common.persistence.FastData.setUser(user);
        return account;
    }

    /** The manifest's launcher activity, started from the launcher intent. */
    public static Activity launch() throws Exception {
        // setPackage keeps the query to this app's own activities. The first match is taken, and
        // an app with none makes get(0) throw.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        return start(main);
    }

    /** Creates, starts and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The intent must name its component. Class.forName loads the activity by that name, so an
        // implicit intent fails here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through creation to resumed, and visible attaches its window,
        // so its views are laid out and can be clicked and drawn.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        idle();
        return controller.get();
    }

    /** Runs the main looper until the condition holds, giving background work (network, timers) time. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is 30 s of wall time, not looper time. The condition is tested first, so one
        // that already holds returns at once. Otherwise each round sleeps 20 ms for background
        // threads and then runs queued main-thread work; a condition met on the third check costs
        // about 40 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts and starts it. */
    public static Activity next(Activity from) throws Exception {
        // A one-element array lets the lambda hand back the intent it takes.
        // getNextStartedActivity removes each intent it returns, so it is read only once.
        final Intent[] intent = new Intent[1];
        waitFor("an activity to start", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(intent[0]);
    }

    /** The first list inside a view (a PullRefreshView's list, a row's nested list), or null. */
    public static androidx.recyclerview.widget.RecyclerView list(View root) {
        // Checks root itself first, then its children in order, depth first. The first
        // RecyclerView found wins, even one nested inside a row.
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = list(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text a TextView under root shows. */
    public static String text(View root, int id) {
        // The view must exist and be a TextView; otherwise this throws instead of returning null.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view showing this text under root, or null. */
    public static View withText(View root, String text) {
        // Matches only the whole text exactly; a view that shows the text with extra characters is
        // not found.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** WeChat installed, signed with the certificate the SDK checks, with the pay entry its build names. */
    public static void installWechat() throws Exception {
        // The SDK compares an installed WeChat's signature against this constant, and reading it
        // by reflection keeps the installed package matching what the SDK expects.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) cert.get(null))};
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new android.os.Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The next request the app sends to WeChat (other started screens are passed over). */
    public static Intent toWechat() throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor("a request to WeChat", () -> {
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** WeChat answers a request by starting the app's entry screen (WXEntryActivity, WXPayEntryActivity) with the response. */
    public static void wechatAnswers(Activity from, String entry, com.tencent.mm.opensdk.modelbase.BaseResp resp) throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        // The response goes out through the SDK's own send path, so the entry activity receives
        // the bundle that the SDK itself builds.
        resp.toBundle(bundle);
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        // entry is the activity's simple name, placed in the app's wxapi package; for example,
        // WXEntryActivity becomes <package>.wxapi.WXEntryActivity.
        args.targetClassName = from.getPackageName() + ".wxapi." + entry;
        args.bundle = bundle;
        com.tencent.mm.opensdk.channel.MMessageActV2.send(from, args);
        Intent fromWechat = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        fromWechat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        start(fromWechat);
    }

    /** Uploads a picture through the app's own upload request and answers its URL on the replacement. */
    public static String upload(String name, byte[] png) {
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", name,
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png));
        // blockingFirst waits on the calling thread for the answer, and the hook counts the
        // request while it is under way.
        return new com.android.screen.common.http.Api().getInstanceGson().upload(part).blockingFirst().getResult();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Draws the activity's window to target/screens/NAME.png. */
    public static File draw(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a window that is not yet laid out is drawn into a 1
        // by 1 bitmap instead of failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    /** The first fragment of a type anywhere under the activity (children of children too). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment each : fragments) {
            // Each fragment is tested before its children, so a match higher up wins over one
            // nested deeper. Only fragments currently added to a manager are seen.
            T found = type.isInstance(each) ? type.cast(each) : fragment(each.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
