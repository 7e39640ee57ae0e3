package bible.app.core.common;

import android.app.ProgressDialog;
import android.graphics.Typeface;

import bible.app.core.models.Endpoint;
import bible.app.core.models.Slide;

import java.util.ArrayList;

public class AppState {
    public static final ArrayList<Endpoint> myMeetings = new ArrayList<>(), nearbyMeetings = new ArrayList<>(),
            connectedEndpoints = new ArrayList<>();
    public static boolean isPresenting;
    /** The presentation's slides; null until it has some. */
    public static ArrayList<Slide> slides;
    public static int currentSlideIndex;
    public static ProgressDialog progressDialog;
    /** The reader's font; null for the default one. */
    public static Typeface font;
    /** The reader's text size, in sp. */
    public static float fontSize = 20;
}
