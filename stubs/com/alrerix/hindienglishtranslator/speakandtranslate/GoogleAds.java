// Stand-in for the ad network's interstitial ads, which are not rebuilt here: no ad ever loads,
// so showing one reports AdFailed to the listener and the screen's deferred action runs.
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.app.Activity;

public class GoogleAds {
    private InterstitialAdListener listener;

    public GoogleAds(Activity activity) {
    }

    public void initializeInterstitialAd(String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return false;
    }

    public void callInterstitialAds(boolean show) {
    }

    public void showInterstitialAds(boolean reload) {
        if (listener != null) {
            listener.AdFailed();
        }
    }
}
