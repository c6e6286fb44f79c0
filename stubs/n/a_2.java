// Stand-in for the ads SDK's entry point (an ad service, not rebuilt): initialising only reports
// this stand-in as the one adapter.
package n;

import android.content.Context;

import java.util.Collections;

public class a_2 {

    public static void c(Context context, u1.c_2 listener) {
        listener.a(new u1.b_2(Collections.singletonMap("stand-in", new u1.a_2("no ads are served", 0))));
    }
}
