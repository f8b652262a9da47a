/*
 * Fetches the login address over a blocking HTTP GET, passing Common.APP_ID and Common.PLAFORM_ID
 * as query parameters. It then copies ad_flag and module_flag from the JSON answer into Common's
 * static fields, where Common's getters and the rest of the app read them. It keeps the network
 * call on the caller's thread, so on Android it has to run off the main thread. LoginActivityTest
 * shows the splash running it in the background and logging its exceptions.
 */
package com.jalnedex;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Logs the app in to the game's server and applies the run-time settings it answers with to
 * Common.
 */
public class PlatformLoginUtil {

    private static PlatformLoginUtil instance;

    /**
     * Created lazily without locking, like AdManager's.
     */
    public static PlatformLoginUtil getInstance() {
        if (instance == null) {
            instance = new PlatformLoginUtil();
        }
        return instance;
    }

    /**
     * Blocking GET of Common.getLoginAddr(). Throws when the server can't be reached or does not
     * answer 200.
     */
    public void login() throws IOException, JSONException {
        URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID + "&platform_id=" + Common.PLAFORM_ID);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            // Connecting happens here, so an unreachable host fails at this call with an
            // IOException such as ConnectException, before any status check.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("login answered HTTP " + code);
            }
            // The "\A" delimiter makes the whole body a single token. An empty body makes next()
            // throw NoSuchElementException, and a body that is not a JSON object throws
            // JSONException.
            JSONObject answer = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            // optInt falls back to the current value when the key is missing or not numeric. For
            // example, {"ad_flag":2} sets AD_FLAG to 2 and leaves MODULE_FLAG as it was.
            Common.AD_FLAG = answer.optInt("ad_flag", Common.AD_FLAG);
            Common.MODULE_FLAG = answer.optInt("module_flag", Common.MODULE_FLAG);
        } finally {
            // This runs in finally, so the connection is released on a non-200 answer and on parse
            // failures as well.
            conn.disconnect();
        }
    }
}
