// Stand-in for AppCompat's alert dialog, under its packed names; the framework's does the work.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class h_2 {

    /** The dialog builder. */
    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** The positive button. */
        public void h(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
        }

        /** The negative button. */
        public void e(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
        }

        /** Builds and shows. */
        public void l() {
            builder.setTitle(a.d).setMessage(a.f).setCancelable(a.m).setView(a.s).show();
        }
    }
}
