// Stand-in for the ad SDK: no ad network can be reached here, so no ad ever loads. loadAd reports
// that to the listener's onError, and isAdLoaded stays false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError("No ad network is reachable here."));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        adListener = null;
    }
}
