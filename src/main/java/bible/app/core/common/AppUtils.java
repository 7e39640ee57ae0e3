/*
 * Static helpers for toasts, ads, the reader's font settings kept in AppState, and note storage.
 * Notes live as one JSON array string under the key "notes" in the private "notes" preferences
 * file. getNotes parses it into Note objects in stored order, and saveNotes replaces the whole
 * array, so callers read the list, change it and save it back.
 */
package bible.app.core.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.Toast;

import bible.app.core.models.Note;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppUtils {

    public static void loadAd(AdView adView, Context context) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static Typeface getFont() {
        return AppState.font;
    }

    public static float getFontSize() {
        return AppState.fontSize;
    }

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static ArrayList<Note> getNotes(Context context) {
        ArrayList<Note> notes = new ArrayList<>();
        try {
            // With nothing saved, the default "[]" yields an empty list; a stored value that is
            // not an array of objects with string title and content throws IllegalStateException.
            JSONArray saved = new JSONArray(preferences(context).getString("notes", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject note = saved.getJSONObject(i);
                notes.add(new Note(note.getString("title"), note.getString("content")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("The saved notes are not JSON", e);
        }
        return notes;
    }

    public static void saveNotes(Context context, List<Note> notes) {
        JSONArray saved = new JSONArray();
        for (Note note : notes) {
            saved.put(new JSONObject(Map.of("title", note.title, "content", note.content)));
        }
        preferences(context).edit().putString("notes", saved.toString()).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("notes", Context.MODE_PRIVATE);
    }
}
