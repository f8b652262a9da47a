/*
 * Launch helpers shared by the Robolectric tests, plus run(), which starts the app from end to
 * end. RUN_MODE and the proxy properties set here are JVM-wide, so the test classes clear them in
 * @After. launch and runSplash work on Robolectric's main looper, where the ad callbacks are
 * posted.
 */
package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import gameserver.GameServer;

/**
 * The app's start, as the README runs it (mvn test -Dtest=Start): the game's server stand-in
 * answers the login, and Robolectric launches the manifest's launcher activity and runs the main
 * looper until the splash has opened the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Starts the game's server stand-in and makes it the test server.
     */
    static HttpServer serveLogin(int adFlag, int moduleFlag) throws IOException {
        // GameServer binds port 0, so the port it actually got is read back from its address.
        HttpServer server = GameServer.start(adFlag, moduleFlag);
        useTestServerAt(server.getAddress().getPort());
        return server;
    }

    /**
     * Runs the app against the test server (RUN_MODE 0), reached through the JVM's HTTP proxy
     * setting at this port on 127.0.0.1.
     */
    static void useTestServerAt(int port) {
        // RUN_MODE 0 selects the plain-HTTP test addresses. http.proxyHost applies only to http
        // URLs, so requests to the test host are then sent to this local port.
        Common.RUN_MODE = 0;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Launches the manifest's launcher activity as Robolectric starts the app.
     */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity. Without one it
        // gives null, and activityClass then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, so anything it posts during
        // onCreate is queued by the time this returns.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /**
     * Runs the main looper, ten seconds at most, until the splash starts the next screen.
     */
    static Intent runSplash(Activity splash) {
        Intent next = null;
        // Each pass moves the main looper's clock one second forward and runs what falls due.
        // SplashAD's 3000 ms countdown is dismissed on the third pass, and after ten empty passes
        // the result is null.
        for (int i = 0; i < 10 && next == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    @Test
    public void run() throws Exception {
        // Flags 1 and 1 are served. The printed line shows which activity was reached and the
        // flags the login stored, and the server is stopped even when a step throws.
        HttpServer server = serveLogin(1, 1);
        try {
            Intent next = runSplash(launch());
            Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
            System.out.println("Reached " + main.getLocalClassName() + "; Common.AD_FLAG = " + Common.AD_FLAG
                    + ", Common.MODULE_FLAG = " + Common.MODULE_FLAG);
        } finally {
            server.stop(0);
        }
    }
}
