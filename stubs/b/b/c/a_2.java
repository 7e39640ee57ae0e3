// Stand-in for AppCompat's action bar, under its packed names; the framework's does the work.
package b.b.c;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows Up. */
    public void o(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void m(Drawable background) {
        bar.setBackgroundDrawable(background);
    }
}
