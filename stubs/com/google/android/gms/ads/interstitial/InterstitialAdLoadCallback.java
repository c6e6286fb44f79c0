// Stand-in for the ads SDK's interstitial load callback: onAdLoaded receives a loaded ad.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
