package com.drasanix.brazil.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the app's interstitial ads, which front an ad network that is not rebuilt here: a
 * short "Interstitial ad" notice takes the ad's place.
 */
public class Ads_Utils {

    public static void showInterstitialAds(boolean showNow, Activity activity) {
        Toast.makeText(activity, "Interstitial ad", Toast.LENGTH_SHORT).show();
    }
}
