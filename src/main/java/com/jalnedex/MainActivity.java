/*
 * Builds AdManager's banner and interstitial against this activity when it is created. On destroy
 * it runs AdManager's teardown before the framework's own, which empties the banner, as
 * MainActivityTest shows.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

/**
 * Main screen opened by the splash. It hosts AdManager's banner and interstitial, which the game
 * then shows through AdManager's static calls.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().initBannerAndInterstitial(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
