// Stand-in for the support library's context helpers under their built names: both ask the
// framework.
package u;

import android.content.Context;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static class c_2 {

        public static int a(Context context, int colorId) {
            return context.getColor(colorId);
        }
    }
}
