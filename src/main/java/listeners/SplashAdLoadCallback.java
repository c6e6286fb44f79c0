package listeners;

import com.ZalteMex.SplashActivity;

/**
 * Keeps the splash's loaded interstitial, to be shown when the splash moves on.
 */
public class SplashAdLoadCallback extends z1.b_2 {
    private final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(z1.a_2 interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
