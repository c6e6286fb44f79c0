// Stand-in for the support library's action bar under its built name, over the framework's
// ActionBar: q is "hidden by the app", and g applies it.
package e;

import android.app.ActionBar;

public class v_2 {
    public boolean q;
    private final ActionBar actionBar;

    public v_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void g(boolean fromSystem) {
        if (q) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }
}
