/*
 * Checks AdManager's static ad calls on a MainActivity opened the way the app opens it, from the
 * intent the splash starts. The banner sits in a FrameLayout that is the first child of the
 * content view. The banner view group is that FrameLayout's first child. The ad classes answer
 * through posts on the main looper, so every call goes through run, which idles the looper before
 * anything is asserted.
 */
package com.jalnedex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> main;
    private FrameLayout container;
    private ViewGroup banner;

    @Before
    public void openMainFromSplash() throws Exception {
        // The splash runs first, so MainActivity is built with exactly the intent the splash
        // started.
        main = Robolectric.buildActivity(MainActivity.class, Start.runSplash(Start.launch())).setup();
        container = (FrameLayout) ((ViewGroup) main.get().findViewById(android.R.id.content)).getChildAt(0);
        banner = (ViewGroup) container.getChildAt(0);
    }

    @After
    public void reset() {
        Common.AD_FLAG = -1;
        Common.INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    }

    /**
     * Idling runs the posted load, receive and show steps, so their effects are visible on return.
     */
    private static void run(Runnable call) {
        call.run();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void bannerShowsClosesAndIsDestroyedWithTheScreen() {
        // The banner container is anchored at the bottom centre of the screen.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        run(AdManager::closeBannerStatic);
        assertEquals(View.INVISIBLE, container.getVisibility());
        run(AdManager::showBannerStatic);
        assertEquals(View.VISIBLE, container.getVisibility());
        // One child means BannerView's ad view was added after the load was answered.
        assertEquals(1, banner.getChildCount());
        main.destroy();
        // Destroying the screen reaches BannerView.destroy, which removes the ad view.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void adFlagTwoTurnsBannerAndInterstitialOff() {
        // With AD_FLAG 2 the banner calls change nothing: the container stays visible, no ad view
        // is added, and no interstitial dialog appears.
        Common.AD_FLAG = 2;
        run(AdManager::closeBannerStatic);
        run(AdManager::showBannerStatic);
        run(AdManager::showInsertStatic);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialShowsWhenItArrivesAndServesNativeHallAndVideo() {
        // The interstitial loaded during setup, so the show call puts its dialog up at once.
        run(AdManager::showInsertStatic);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Native, hall and video are not switched off by AD_FLAG 2. Each pass dismisses the
        // previous dialog and expects a new one to be showing.
        Common.AD_FLAG = 2;
        for (Runnable call : new Runnable[] {
                AdManager::showNativeStatic, AdManager::showNativeStaticHall, AdManager::showVideoStatic}) {
            Dialog before = ShadowDialog.getLatestDialog();
            before.dismiss();
            run(call);
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void failedInterstitialIsOnlyLogged() {
        // A second MainActivity is set up so that the interstitial is built again with the empty
        // position id. That gives error 4002, which appears only as an INFO log and shows no
        // dialog.
        Common.INTERSTITIAL_ID = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        run(AdManager::showInsertStatic);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowLog.getLogsForTag(AdManager.TAG).stream().anyMatch(item -> item.type == Log.INFO
                && item.msg.startsWith("LoadInterstitialAd Fail, error code: 4002")));
    }
}
