// Stand-in for AndroidX's ActivityCompat, under its packed names; the framework does the work.
package b.i.c;

import android.app.Activity;

public class a_2 {

    /** Asks for the permissions; the result comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
