// Stand-in for AppCompat's AlertController: the dialog's parameters, under their packed names.
package androidx.appcompat.app;

import android.view.View;

public class AlertController {

    public static class b_2 {
        /** Title, message, cancelable, custom view. */
        public CharSequence d, f;
        public boolean m = true;
        public View s;
    }
}
