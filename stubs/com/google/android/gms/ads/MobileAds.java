// Stand-in for the ads SDK's entry point (an ad service, not rebuilt): initialising only reports
// this stand-in as the one adapter.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus(
                Collections.singletonMap("stand-in", new AdapterStatus("no ads are served", 0))));
    }
}
