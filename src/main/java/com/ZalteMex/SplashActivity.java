package com.ZalteMex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import java.util.Map;

import listeners.SplashAdLoadCallback;

import p1.e_2;

/**
 * Shows the splash layout for 6 seconds, then moves on to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    public z1.a_2 interstitialAd;
    private final Handler handler = new Handler();

    public static void loadInterstitialAd(SplashActivity activity) {
        e_2.a_2 builder = new e_2.a_2();
        e_2 adRequest = new e_2(builder);
        z1.a_2.b(
                activity,
                activity.getString(R.string.interstitial_ad),
                adRequest,
                new SplashAdLoadCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);



        n.a_2.c(this, new u1.c_2() {
            @Override
            public final void a(u1.b_2 initializationStatus) {
                Map<String, u1.a_2> statusMap = initializationStatus.a();
                for (String adapterClass : statusMap.keySet()) {
                    u1.a_2 status = statusMap.get(adapterClass);
                    Log.d(
                            "MyApp",
                            String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.a(), status.b()));
                }
                // Start loading ads here...
                SplashActivity.loadInterstitialAd(SplashActivity.this);
            }
        });
        // FLAG_FULLSCREEN hides the status bar while the splash is up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // A Handler created with no arguments posts to this thread's looper, so the runnable runs
        // on the main thread.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                /* Start the main activity. */
                Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                SplashActivity.this.startActivity(mainIntent);


                // If interstitialAd is still null after 6 seconds, this step is skipped.
                z1.a_2 ad = interstitialAd;
                if (ad != null) {
                    ad.e(SplashActivity.this);
                    loadInterstitialAd(SplashActivity.this);
                }


                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return to it.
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
