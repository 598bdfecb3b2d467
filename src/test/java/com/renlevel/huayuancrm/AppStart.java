/*
 * Smoke test of app start-up. It resets the server replacement, launches the launcher activity,
 * and waits for the first activity the launcher opens and for the app's requests to settle. It
 * then prints both class names and the path of the drawn PNG.
 */
package com.renlevel.huayuancrm;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the server replacement starts, the launcher activity opens, and the screen
 * it leads to is reported and drawn to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.server();
        Activity launcher = AppHost.launch();
        System.out.println("START: launched " + launcher.getClass().getName());
        // next waits up to 30 s for the launcher to start another activity, and fails the test
        // otherwise.
        Activity screen = AppHost.next(launcher);
        AppHost.quiet();
        // The picture takes the window's laid-out size: at 360x640 dp and xhdpi, twice the dp,
        // that is about 720 by 1280 px.
        System.out.println("START: opened " + screen.getClass().getName()
                + ", drawn to " + AppHost.draw(screen, "start").getAbsolutePath());
    }
}
