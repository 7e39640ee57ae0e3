// Stand-in for AppCompat's activity, under its packed name; the framework does the work.
package b.b.c;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class i extends Activity {

    public a_2 getSupportActionBar() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** The action bar's Up reaches this through onNavigateUp. */
    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }
}
