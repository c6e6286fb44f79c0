// Stand-in for the support library's activity base class under its built name: a framework
// Activity whose s() hands the window's action bar on as an e.v_2.
package e;

import android.app.ActionBar;
import android.app.Activity;

public class h_2 extends Activity {

    public v_2 s() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new v_2(actionBar);
    }
}
