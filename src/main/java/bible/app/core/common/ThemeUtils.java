package bible.app.core.common;

public class ThemeUtils {

    /** The primary colour of the app's theme, Theme.AppCompat.Light.DarkActionBar: material grey 900. */
    public static int getPrimaryColor() {
        return 0xFF212121;
    }
}
