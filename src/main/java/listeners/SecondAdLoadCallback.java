/*
 * Receives each loaded interstitial ad and stores it on the editor activity's public
 * interstitialAd field.
 */
package listeners;

import com.ZalteMex.SecondActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the editor's loaded interstitial, to be shown on Back.
 */
public class SecondAdLoadCallback extends InterstitialAdLoadCallback {
    private final SecondActivity activity;

    public SecondAdLoadCallback(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Each load overwrites the field, so the activity holds only the most recently loaded ad.
        activity.interstitialAd = interstitialAd;
    }
}
