/*
 * Opens every activity the package manager reports for the app, each through AppHost.start with an
 * intent carrying dummy extras read from the activity's source file, so every screen is inflated
 * and started at least once. The server is started before the loop, and the token and user are
 * stored again before each launch because an earlier screen may have cleared them. A launch
 * failure whose cause chain holds a linkage, class-lookup, resource, inflation or cast error is
 * collected, and all of them fail the test together at the end. Any other throwable is only
 * printed, so the loop still reaches the remaining screens.
 */
package com.renlevel.huayuancrm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.robolectric.RuntimeEnvironment;

import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.ui.login.bean.LoginBean;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens every activity the manifest declares, signed in and with the plain extras its source reads
 * (text "1", numbers 1): none may fail for want of a class, a member, a view or a resource. Failures
 * of another kind (a screen that needs an object extra its openers pass) are only printed.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest {

    /**
     * Walks the whole cause chain because the error from a start is usually wrapped, for example a
     * RuntimeException around an InflateException around a ClassNotFoundException; a match at any
     * depth counts, and a null error gives false.
     */
    private static boolean missingPart(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof LinkageError || t instanceof ClassNotFoundException
                    || t instanceof Resources.NotFoundException || t instanceof InflateException
                    || t instanceof ClassCastException) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only reads whose key is a string literal match, so a key held in a constant is never found
     * and that extra stays absent; getIntExtra("id", 0) gives type "Int" and key "id".
     */
    private static final Pattern EXTRA = Pattern.compile("get(String|Int|Long|Boolean|Double|Float)Extra\\(\\s*\"(\\w+)\"");

    /** The plain extras the activity's source reads. */
    private static void putExtras(Intent intent, String className) throws IOException {
        // Paths are relative to the working directory; a nested activity's name keeps its '$', so
        // no file matches and that screen opens with no extras.
        String base = "src/main/java/" + className.replace('.', '/');
        // A Kotlin file wins when both the .kt and the .java file exist.
        Path source = Files.exists(Paths.get(base + ".kt")) ? Paths.get(base + ".kt") : Paths.get(base + ".java");
        if (!Files.exists(source)) {
            return;
        }
        Matcher extra = EXTRA.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
        // A key read twice with different types ends up holding whichever put came last, because
        // the intent's extras are keyed by name.
        while (extra.find()) {
            String type = extra.group(1);
            String key = extra.group(2);
            if (type.equals("String")) {
                intent.putExtra(key, "1");
            } else if (type.equals("Int")) {
                intent.putExtra(key, 1);
            } else if (type.equals("Long")) {
                intent.putExtra(key, 1L);
            } else if (type.equals("Boolean")) {
                intent.putExtra(key, true);
            } else if (type.equals("Double")) {
                intent.putExtra(key, 1d);
            } else {
                intent.putExtra(key, 1f);
            }
        }
    }

    /** The app's requests and their answers end within the test that made them, not in the next one's start. */
    @After
    public void settle() throws Exception {
        AppHost.quiet();
    }

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        AppHost.server();
        LoginBean user = new LoginBean();
        user.phone = "13800000009";
        // Manifest entries come with fully qualified class names, so they can go straight into
        // setClassName.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES)
                .activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name);
            putExtras(intent, info.name);
            // the login screen forgets the user: sign in again before each screen
            FastData.setToken("token");
            FastData.setUser(user);
            // Each start has its own try, so one failing screen never stops the screens after it.
            try {
                AppHost.start(intent);
            } catch (Throwable error) {
                if (missingPart(error)) {
                    broken.add(info.name + ": " + error);
                } else {
                    System.out.println("opened with an error of its own: " + info.name + ": " + error);
                }
            }
        }
        // The message lists every collected failure on its own line, so a single run shows them
        // all.
        assertTrue("screens missing a part:\n" + String.join("\n", broken), broken.isEmpty());
        // Checks that the list really held the app's screens; an empty or near-empty list would
        // let the loop above pass without opening anything.
        assertTrue(activities.length > 10);
    }
}
