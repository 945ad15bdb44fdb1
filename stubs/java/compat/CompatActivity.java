// Stand-in for AppCompat's activity: a platform Activity whose title bar is the platform action bar.
package compat;

import android.app.ActionBar;
import android.app.Activity;

public class CompatActivity extends Activity {

    public TitleBar getTitleBar() {
        return new TitleBar(getActionBar());
    }

    public static class TitleBar {
        public final ActionBar actionBar;

        public TitleBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setHomeAsUpEnabled(boolean enabled) {
            if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
