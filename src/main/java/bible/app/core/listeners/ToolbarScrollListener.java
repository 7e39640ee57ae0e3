/*
 * Runs on every scroll in its view tree. The arrow points right while the toolbar can scroll
 * further right, and left once it has reached the end, where ArrowClickListener's next click
 * scrolls back.
 */
package bible.app.core.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import org.lornerix.albanian.R;
import org.lornerix.albanian.views.NoteEditorActivity;

/** Points the arrow to where the hidden tools are. */
public class ToolbarScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    private final NoteEditorActivity editor;
    private final TextView arrow;

    public ToolbarScrollListener(NoteEditorActivity editor, TextView arrow) {
        this.editor = editor;
        this.arrow = arrow;
    }

    @Override
    public void onScrollChanged() {
        arrow.setText(((View) editor.toolbar).canScrollHorizontally(1) ? R.string.arrow_right : R.string.arrow_left);
    }
}
