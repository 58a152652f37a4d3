// Stand-in for the ad SDK: no ad network can be reached here.
package com.facebook.ads;

/**
 * The callbacks of an interstitial ad.
 */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
