/*
 * Robolectric tests of the note editor: saving a new note as HTML only under a non-blank title,
 * and reopening a saved note chosen by its "index" extra with its styles, then replacing it on
 * save. They also test the arrow that scrolls the toolbar. Notes are checked through AppUtils in
 * the application's preferences, and save drives the real save dialog from the menu item to a
 * button.
 */
package org.lornerix.albanian.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import bible.app.core.common.AppUtils;
import bible.app.core.models.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lornerix.albanian.R;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {
    /**
     * Seeds and reads notes through the application context, whose preferences the editor's saves
     * also reach.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewNoteIsSavedAsHtmlUnderATitleThatIsNotBlank() {
        NoteEditorActivity editor = Robolectric.setupActivity(NoteEditorActivity.class);
        assertEquals("Note", editor.getTitle());
        // The toolbar scroll view's only child holds the tool buttons.
        ViewGroup tools = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.areToolbar)).getChildAt(0);
        assertEquals(15, tools.getChildCount());
        editor.editorView.setText("Hello world");
        // Selects 6 to 11, the word "world" in "Hello world", and clicks the eighth tool; the
        // saved HTML below shows that word in bold.
        editor.editorView.setSelection(6, 11);
        tools.getChildAt(7).performClick();

        // A title of one space is blank after trimming, so this save is ignored and the editor
        // stays open.
        save(editor, " ", AlertDialog.BUTTON_POSITIVE);
        // Cancel stores nothing either, as the empty notes and the still-open editor show.
        AlertDialog dialog = save(editor, "Psalms", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Notes", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals("Note title", text(dialog.findViewById(android.R.id.message)));
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertTrue(AppUtils.getNotes(app).isEmpty());
        assertFalse(editor.isFinishing());

        dialog = save(editor, "Psalms", AlertDialog.BUTTON_POSITIVE);
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        Note note = AppUtils.getNotes(app).get(0);
        assertEquals("Psalms", note.title);
        assertTrue(note.content.contains("Hello <b>world</b>"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anExistingNoteReopensWithItsStylesAndIsReplacedOnSave() {
        // Index 1 below opens the second of the two saved notes.
        AppUtils.saveNotes(app, List.of(new Note("First", "<p>one</p>"), new Note("Psalms", "<p>The <b>Lord</b></p>")));
        NoteEditorActivity editor = Robolectric.buildActivity(NoteEditorActivity.class,
                new Intent(app, NoteEditorActivity.class).putExtra("index", 1)).setup().get();
        assertEquals("Psalms", editor.getTitle());
        assertTrue(Html.toHtml(editor.editorView.getText(), 0).contains("The <b>Lord</b>"));

        // Keeping the offered title, the note's own, saves in place: the first note is untouched
        // and there are still two notes.
        AlertDialog dialog = save(editor, null, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Set the note title", text(dialog.findViewById(android.R.id.message)));
        List<Note> notes = AppUtils.getNotes(app);
        assertEquals("<p>one</p>", notes.get(0).content);
        assertEquals("Psalms", notes.get(1).title);
        assertTrue(notes.get(1).content.contains("The <b>Lord</b>"));
        assertEquals(2, notes.size());
    }

    @Test
    public void theArrowScrollsTheToolsToTheirEndAndBack() {
        NoteEditorActivity editor = Robolectric.setupActivity(NoteEditorActivity.class);
        HorizontalScrollView toolbar = editor.findViewById(R.id.areToolbar);
        TextView arrow = editor.findViewById(R.id.btnArrow);
        // The first click scrolls by the tools' full width, which the scroll view clamps to its
        // end. The toolbar can then scroll right no further, so the arrow points left.
        arrow.performClick();
        // Robolectric has no surface to draw on, and a draw is where the framework tells of a scroll.
        ReflectionHelpers.callInstanceMethod(toolbar.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertFalse(toolbar.canScrollHorizontally(1));
        assertEquals("◀", arrow.getText().toString());

        // At the end, the next click scrolls back to 0 and the arrow points right again.
        arrow.performClick();
        ReflectionHelpers.callInstanceMethod(toolbar.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(0, toolbar.getScrollX());
        assertEquals("▶", arrow.getText().toString());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Opens the save dialog, types the title over the one offered unless it is null, and clicks the button. */
    private static AlertDialog save(NoteEditorActivity editor, String title, int button) {
        shadowOf(editor).clickMenuItem(R.id.saveNote);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (title != null) {
            ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(title);
        }
        dialog.getButton(button).performClick();
        // Runs the work the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
