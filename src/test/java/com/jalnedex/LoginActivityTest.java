/*
 * Drives LoginActivity, the launcher activity, under Robolectric. The tests cover its splash ad
 * display and click, its fallback when the ad fails, its key handling, the static finishActivity,
 * and its login against GameServer or a closed port. Start.launch and Start.runSplash do the
 * launching and the looper advancing. Every test may change Common's statics and the JVM proxy
 * properties, so @After restores them all.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void reset() {
        Common.SPLASH_ID = "YOUR_SPLASH_POS_ID";
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        Common.RUN_MODE = 1;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Start.runSplash returns null when nothing opens within ten looper seconds, and
     * getComponent() then throws, failing the test.
     */
    private static void assertMainOpened(LoginActivity splash) {
        Intent next = Start.runSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * An entry matches when it was logged under the LoginActivity tag at the given level and its
     * message begins with the given text.
     */
    private static boolean logged(int level, String start) {
        return ShadowLog.getLogsForTag("LoginActivity").stream()
                .anyMatch(item -> item.type == level && item.msg.startsWith(start));
    }

    @Test
    public void splashShowsItsAdThenOpensMain() throws Exception {
        // By the time launch returns, the ad view posted by SplashAD is already in
        // splash_container. The 3000 ms countdown has not yet elapsed, so no next activity has
        // started.
        LoginActivity splash = (LoginActivity) Start.launch();
        assertEquals(Common.SPLASH_AD_DESC, ((TextView) splash.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splashBg).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        assertMainOpened(splash);
        for (String msg : new String[] {"SplashADExposure", "SplashADTick 1000ms", "SplashADClicked", "SplashADDismissed"}) {
            assertTrue(msg, logged(Log.INFO, msg));
        }
    }

    @Test
    public void splashWithoutAdStillOpensMain() throws Exception {
        // The app id is set but the position id is empty, so AdError.forIds answers 4002 and
        // onNoAD arrives instead of an ad. The splash must still go on to MainActivity.
        Common.SPLASH_ID = "";
        LoginActivity splash = (LoginActivity) Start.launch();
        assertMainOpened(splash);
        assertTrue(logged(Log.INFO, "LoadSplashADFail, eCode=4002"));
    }

    @Test
    public void backAndHomeAreConsumed() {
        // Built directly rather than through Start.launch, since only the key handling is checked.
        // Back and home return true, meaning consumed, while other keys fall through with false.
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void finishActivityClosesTheCreatedSplashOnce() {
        // Calling with no splash alive must not throw. A splash that is only built, before
        // onCreate, is left running. Once it is set up, the call finishes it, and a further call
        // is harmless.
        LoginActivity.finishActivity();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class);
        LoginActivity.finishActivity();
        assertFalse(controller.get().isFinishing());
        controller.setup();
        LoginActivity.finishActivity();
        assertTrue(controller.get().isFinishing());
        LoginActivity.finishActivity();
    }

    @Test
    public void loginAppliesTheServersFlags() throws Exception {
        // The server answers ad_flag 2 and module_flag 3, distinct so that a swapped field would
        // show. Login runs off the test thread, so the loop polls up to 100 × 50 ms = 5 s for
        // MODULE_FLAG to arrive.
        HttpServer server = Start.serveLogin(2, 3);
        try {
            Start.launch();
            for (int i = 0; i < 100 && Common.MODULE_FLAG != 3; i++) {
                Thread.sleep(50);
            }
            assertEquals(2, Common.getAdFlag());
            assertEquals(3, Common.getModuleFlag());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedLoginIsLoggedAndSplashGoesOn() throws Exception {
        int deadPort;
        // Binding port 0 takes a free port, and try-with-resources closes it again. The proxy then
        // points at a port that should refuse connections, so the login fails with
        // ConnectException.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        Start.useTestServerAt(deadPort);
        LoginActivity splash = (LoginActivity) Start.launch();
        for (int i = 0; i < 100 && !logged(Log.ERROR, "java.net.ConnectException"); i++) {
            Thread.sleep(50);
        }
        assertTrue(logged(Log.ERROR, "java.net.ConnectException"));
        assertMainOpened(splash);
        // The raw field is checked because getAdFlag() would turn an untouched -1 into the
        // default.
        assertEquals(-1, Common.AD_FLAG);
    }
}
