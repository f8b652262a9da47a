/*
 * Stand-in for the ad SDK, which no registry here serves. loadAD puts a solid-colour view of the
 * banner's size in this view; callbacks come later on the main looper.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {

    private final ADSize size;
    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.size = size;
        this.appId = appId;
        this.posId = posId;
    }

    /**
     * The stand-in does not reload by itself.
     */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = AdError.forIds(appId, posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            View ad = new View(getContext());
            ad.setBackgroundColor(0xFF2E7D32);
            removeAllViews();
            addView(ad, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
            listener.onADReceiv();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
