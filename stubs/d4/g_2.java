// Stand-in for the colour picker dialog under its built name: hands on to the real library's
// AmbilWarnaDialog, whose AlertDialog is a.
package d4;

import android.app.AlertDialog;
import android.content.Context;

import yuku.ambilwarna.AmbilWarnaDialog;

public class g_2 {
    public final AlertDialog a;

    public g_2(Context context, int color, AmbilWarnaDialog.OnAmbilWarnaListener listener) {
        a = new AmbilWarnaDialog(context, color, listener).getDialog();
    }
}
