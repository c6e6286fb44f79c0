// Stand-in for the ads SDK's interstitial ad (an ad service, not rebuilt): loading hands one
// over at once, and showing it only logs.
package z1;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class a_2 {

    public static void b(Context context, String adUnitId, p1.e_2 adRequest, b_2 callback) {
        callback.a(new a_2());
    }

    public void e(Activity activity) {
        Log.i("InterstitialStandIn", "interstitial shown over " + activity.getClass().getSimpleName());
    }
}
