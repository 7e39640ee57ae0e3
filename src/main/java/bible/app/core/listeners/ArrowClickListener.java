package bible.app.core.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;

import org.lornerix.albanian.views.NoteEditorActivity;

/** Scrolls the toolbar to its far end, or back to its start when it is there already. */
public class ArrowClickListener implements View.OnClickListener {
    private final NoteEditorActivity editor;

    public ArrowClickListener(NoteEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View arrow) {
        HorizontalScrollView toolbar = (HorizontalScrollView) editor.toolbar;
        toolbar.scrollTo(toolbar.canScrollHorizontally(1) ? toolbar.getChildAt(0).getWidth() : 0, 0);
    }
}
