package com.alrerix.hindienglishtranslator.speakandtranslate;

/**
 * What a screen hears of its interstitial ad.
 */
public interface InterstitialAdListener {
    void adLoaded();

    void adClosed();

    void AdFailed();
}
