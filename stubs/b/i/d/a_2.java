// Stand-in for AndroidX's ContextCompat, under its packed names; the framework does the work.
package b.i.d;

import android.content.Context;

public class a_2 {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
