package listeners;

import com.ZalteMex.SecondActivity;

/**
 * Keeps the editor's loaded interstitial, to be shown on Back.
 */
public class SecondAdLoadCallback extends z1.b_2 {
    private final SecondActivity activity;

    public SecondAdLoadCallback(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(z1.a_2 interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
