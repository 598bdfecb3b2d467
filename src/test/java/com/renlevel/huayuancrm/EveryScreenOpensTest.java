package com.renlevel.huayuancrm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens every activity the manifest declares: none may fail for want of a class, a member, a view
 * or a resource. Failures of another kind (a screen that needs extras its openers pass) are only
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest {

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

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        AppHost.server();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES)
                .activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name);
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
        assertTrue("screens missing a part:\n" + String.join("\n", broken), broken.isEmpty());
        assertTrue(activities.length > 10);
    }
}
