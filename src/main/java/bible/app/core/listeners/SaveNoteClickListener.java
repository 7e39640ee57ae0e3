/*
 * Handles the save dialog's button. A title that is empty after trimming returns at once, so
 * nothing is stored and the editor stays open. Otherwise it reads all saved notes, sets the note
 * at editor.noteIndex when editor.hasNote is set or appends it, and writes the whole list back.
 * That index must still lie within the saved list.
 */
package bible.app.core.listeners;

import android.content.DialogInterface;
import android.text.Html;
import android.widget.EditText;

import bible.app.core.common.AppUtils;
import bible.app.core.models.Note;

import org.lornerix.albanian.views.NoteEditorActivity;

import java.util.ArrayList;

/** Saves the editor's text as HTML under the title, in place of the note it opened, then closes the editor. */
public class SaveNoteClickListener implements DialogInterface.OnClickListener {
    private final NoteEditorActivity editor;
    private final EditText title;

    public SaveNoteClickListener(NoteEditorActivity editor, EditText title) {
        this.editor = editor;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = title.getText().toString();
        if (name.trim().equals("")) {
            return;
        }
        Note note = new Note(name, Html.toHtml(editor.editorView.getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE));
        ArrayList<Note> notes = AppUtils.getNotes(editor);
        if (editor.hasNote) {
            notes.set(editor.noteIndex, note);
        } else {
            notes.add(note);
        }
        AppUtils.saveNotes(editor, notes);
        editor.finish();
    }
}
