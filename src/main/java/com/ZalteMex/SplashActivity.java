/*
 * Shows a full-screen splash for six seconds, then opens MainActivity and closes itself. In
 * parallel it initialises the ads SDK and, once that finishes, loads an interstitial through
 * SplashAdLoadCallback. If an ad is present when the delay ends, it is shown and a new one is
 * requested. The delayed start is dropped if the activity is destroyed first.
 */
package com.ZalteMex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Map;

import listeners.SplashAdLoadCallback;

public class SplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    /**
     * Holds the delayed launch so onDestroy can remove it.
     */
    private final Handler handler = new Handler();

    /**
     * Static so the SDK-init callback and the delayed runnable can both start a load with a fresh
     * request for the given activity.
     */
    public static void loadInterstitialAd(SplashActivity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                activity,
                activity.getString(R.string.interstitial_ad),
                adRequest,
                new SplashAdLoadCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d(
                            "MyApp",
                            String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.getDescription(), status.getLatency()));
                }
                // Start loading ads here...
                SplashActivity.loadInterstitialAd(SplashActivity.this);
            }
        });
        // Hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The 6000 ms delay starts when onCreate runs, whether or not an ad has loaded by then.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                /* Start the main activity. */
                Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                SplashActivity.this.startActivity(mainIntent);


                // MainActivity is started before the ad is shown, so the ad appears on top of it.
                if (interstitialAd != null) {
                    interstitialAd.show(SplashActivity.this);
                    loadInterstitialAd(SplashActivity.this);
                }


                // Finishing removes the splash from the back stack, so back from the main screen
                // does not return here.
                SplashActivity.this.finish();
            }
        }, 6000);
    }

    @Override
    protected void onDestroy() {
        // A splash closed before the delay ends opens no main screen and is not held until then.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
