/*
 * Shows banner and interstitial ads through the ad SDK. Static entry points post messages to a
 * handler, so the ad work runs on the thread that created that handler. initBannerAndInterstitial
 * must run first: it stores the context, adds a bottom-centered banner container to the activity,
 * creates the interstitial, and only then creates the handler that the static methods send to.
 * Banner, interstitial and close requests are dropped unless Common.getAdFlag() returns exactly 1.
 * Native, hall and video requests are always posted, and each of them ends in an interstitial
 * load.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class AdManager {

    public static final String TAG = "ADManager";

    /**
     * Message codes; each one maps to a single case in AdHandler.handleMessage.
     */
    private static final int SHOW_BANNER = 1009;
    private static final int SHOW_INTERSTITIAL = 1010;
    private static final int CLOSE_BANNER = 1011;
    private static final int SHOW_NATIVEAD = 1013;
    private static final int SHOW_NATIVEAD_HALL = 1014;
    private static final int SHOW_VIDEOAD = 1015;

    private Context ctx;
    private static AdManager adsManager;
    /**
     * Static so that the static show and close methods can reach it; only
     * initBannerAndInterstitial assigns it, so that call must come before any of them.
     */
    private static Handler handler = null;
    private FrameLayout bannerContainer;
    private BannerView banner;
    private InterstitialAD interstitial;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static AdManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdManager();
        }
        return adsManager;
    }

    public static void showBannerStatic() {
        // getAdFlag returns AD_FLAG when it is positive and otherwise the default of 1, so a
        // configured value such as 2 silently drops the request.
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    public static void showInsertStatic() {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    /**
     * Unlike banner and interstitial requests, this and the next two static methods skip the
     * ad-flag check.
     */
    public static void showNativeStatic() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    public static void showNativeStaticHall() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }

    public static void showVideoStatic() {
        Message msg = new Message();
        msg.what = SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }

    public static void closeBannerStatic() {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so handleMessage later runs on
     * whichever thread calls this.
     */
    public void initBannerAndInterstitial(Context context) {
        ctx = context;
        initBannar(ctx);
        initInsert(ctx);
        handler = new AdHandler();
    }

    /**
     * The context must be an Activity because of the casts; addContentView layers the wrap-sized
     * container over the existing content at the bottom center.
     */
    public void initBannar(Context ctx) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.bannerContainer = new FrameLayout(ctx);
        ((Activity) ctx).addContentView(this.bannerContainer, params);

        this.banner = new BannerView((Activity) ctx, ADSize.BANNER, "YOUR_GDT_APP_ID", Common.BANNER_ID);

        banner.setRefresh(30);
        // The listener only logs, so a banner that fails to load produces no other reaction.
        banner.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "BannerNoADCode=" + adError.getErrorCode());
            }

            @Override
            public void onADReceiv() {
                Log.i(TAG, "ONBannerReceive");
            }
        });

        this.bannerContainer.addView(banner);
    }

    public void initInsert(Context ctx) {
        interstitial = new InterstitialAD((Activity) ctx, "YOUR_GDT_APP_ID", Common.INTERSTITIAL_ID);
    }

    /**
     * Hides the container instead of removing it, so a later showBannar can make it visible again
     * and reload it.
     */
    public void closeBanner() {
        Log.d(TAG, "on close banner");

        if (this.bannerContainer != null)
            this.bannerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call reloads the banner after making the container visible; before initBannar has run,
     * the container is null and the call only logs.
     */
    public void showBannar(Context ctx) {
        Log.d(TAG, "on show banner");

        if (this.bannerContainer == null) {
            Log.d(TAG, "on show banner bannerContainer is null");
        } else {
            this.bannerContainer.setVisibility(View.VISIBLE);
            banner.loadAD();
            Log.d(TAG, "on show banner end");
        }
    }

    public void showInsert(Context ctx) {
        // A fresh listener replaces the previous one on every call, and the ad is shown only when
        // onADReceive fires, which happens after loadAD returns.
        interstitial.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                interstitial.show();
            }
        });

        //请求插屏广告
        interstitial.loadAD();
        Log.d(TAG, "on show insert");
    }

    //展示视频广告
    public void showVideo(){
        // Video requests reuse the interstitial path with the context stored at init.
        showInsert(ctx);
    }

    /**
     * Releases the banner if one was created.
     */
    public void onDestroy() {
        if (banner != null) {
            banner.destroy();
        }
    }

    private class AdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Both native cases send the request to showInsert, the same path as an interstitial
            // request.
            switch (msg.what) {
                case SHOW_BANNER:
                {
                    showBannar(ctx);
                    break;
                }
                case SHOW_INTERSTITIAL:
                {
                    showInsert(ctx);
                    break;
                }
                case CLOSE_BANNER:
                {
                    closeBanner();
                    break;
                }
                case SHOW_NATIVEAD:
                {
                    showInsert(ctx);
                    break;
                }
                case SHOW_NATIVEAD_HALL:
                {
                    showInsert(ctx);
                    break;
                }
                case SHOW_VIDEOAD:
                {
                    showVideo();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
