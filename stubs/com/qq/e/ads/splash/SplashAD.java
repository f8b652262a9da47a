/*
 * Stand-in for the ad SDK, which no registry here serves. Building it requests the splash ad; the
 * ad is a solid-colour view put in the container, shown for a short countdown. Callbacks come
 * later on the main looper.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private static final long COUNTDOWN_MS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
        this.listener = listener;
        AdError error = AdError.forIds(appId, posId);
        if (error != null) {
            main.post(() -> listener.onNoAD(error));
            return;
        }
        main.post(() -> {
            View ad = new View(activity);
            ad.setBackgroundColor(0xFFE65100);
            ad.setOnClickListener(v -> listener.onADClicked());
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onADPresent();
            listener.onADExposure();
            tick(COUNTDOWN_MS);
        });
    }

    private void tick(long left) {
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        main.postDelayed(() -> tick(left - 1000), 1000);
    }
}
