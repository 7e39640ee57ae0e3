/*
 * Opens a rich-text editor to write a new note or to edit one from the list returned by
 * AppUtils.getNotes. The caller picks the note with an int "index" extra; without that extra the
 * editor starts empty under a default title. The toolbar is filled with formatting objects and
 * linked to the editor. Saving asks for a title in a dialog whose OK button is handled by
 * SaveNoteClickListener, which receives this activity and the title field.
 */
package org.lornerix.albanian.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.c.a.o.q.b_2;
import c.c.a.o.r.e_2;
import c.c.a.o.r.f_2;
import c.c.a.o.r.g_2;
import c.c.a.o.r.h_2;
import c.c.a.o.r.j;
import c.c.a.o.r.k;
import c.c.a.o.r.l;
import c.c.a.o.r.m;
import c.c.a.o.r.n;
import c.c.a.o.r.o;
import c.c.a.o.r.p;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.google.android.gms.ads.AdView;

import bible.app.core.common.AppUtils;
import bible.app.core.common.ThemeUtils;
import bible.app.core.listeners.ArrowClickListener;
import bible.app.core.listeners.CancelClickListener;
import bible.app.core.listeners.SaveNoteClickListener;
import bible.app.core.listeners.ToolbarScrollListener;
import bible.app.core.models.Note;

import org.lornerix.albanian.R;

public class NoteEditorActivity extends AppCompatActivity {

    /**
     * Public fields, reachable by the listener objects that are constructed with this activity.
     */
    public Context context;


    public b_2 toolbar;
    public AREditText editorView;
    public Note note;

    public static final int NO_INDEX = 0;

    public boolean isDirty;
    public boolean hasNote = false;
    /**
     * -1 means a new note; any other value indexes AppUtils.getNotes.
     */
    public int noteIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_editor);

        context = this;

        editorView = findViewById(R.id.arEditText);
        toolbar = findViewById(R.id.areToolbar);

        // Fifteen objects are created here. Each is passed once to toolbar.a below, in the order
        // of those calls rather than the order of construction.
        f_2 bold = new f_2();
        j italic = new j();
        p underline = new p();
        o strikethrough = new o();
        n quote = new n();
        m listNumber = new m();
        l listBullet = new l();
        c.c.a.o.r.i hr = new c.c.a.o.r.i();
        k action = new k();
        c.c.a.o.r.c_2 color = new c.c.a.o.r.c_2();
        c.c.a.o.r.b_2 bgColor = new c.c.a.o.r.b_2();
        c.c.a.o.r.d_2 fontStroke = new c.c.a.o.r.d_2();
        e_2 audioSelected = new e_2();
        g_2 imageGif = new g_2();
        h_2 link = new h_2();

        this.toolbar.a(color);
        this.toolbar.a(bgColor);
        this.toolbar.a(fontStroke);
        this.toolbar.a(imageGif);
        this.toolbar.a(link);
        this.toolbar.a(listNumber);
        this.toolbar.a(listBullet);
        this.toolbar.a(bold);
        this.toolbar.a(italic);
        this.toolbar.a(underline);
        this.toolbar.a(strikethrough);
        this.toolbar.a(action);
        this.toolbar.a(quote);
        this.toolbar.a(hr);
        this.toolbar.a(audioSelected);
        // The toolbar is attached to the editor only after all of its items have been added.
        editorView.setToolbar(this.toolbar);

        final TextView btnArrow = findViewById(R.id.btnArrow);

        // The scroll listener, which receives btnArrow, is added only when the toolbar is an
        // ARE_ToolbarDefault.
        if (toolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) toolbar).getViewTreeObserver()
                    .addOnScrollChangedListener(new ToolbarScrollListener(this, btnArrow));
        }

        btnArrow.setOnClickListener(new ArrowClickListener(this));

        // Keeps -1 when the intent carries no "index" extra.
        noteIndex = getIntent().getIntExtra("index", noteIndex);


        if (noteIndex != -1) {
            // The index must be within the list from AppUtils.getNotes. The note's content is
            // passed to editorView.a.
            note = AppUtils.getNotes(context).get(noteIndex);
            editorView.a(note.content);
            hasNote = true;
        }

        // Focus plus a visible soft-input mode opens the keyboard on entry.
        editorView.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(ThemeUtils.getPrimaryColor()));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // note.title is read only when hasNote is true, so a null note is never touched here.
        setTitle(hasNote ? note.title : getString(R.string.context_menu_note));

        AdView mAdView = findViewById(R.id.adView);
        AppUtils.loadAd(mAdView, this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_note_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.saveNote:
                final EditText editText = new EditText(context);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);


                builder.setTitle(getString(R.string.notes));
                // An existing note gets a different prompt and a field prefilled with its current
                // title.
                builder.setMessage(getString(hasNote ? R.string.set_note_title : R.string.note_title));
                builder.setCancelable(false);
                builder.setView(editText);

                if (hasNote) {
                    editText.setText(note.title);
                }

                // The same CancelClickListener.INSTANCE is shared by every dialog; OK hands the
                // title field to SaveNoteClickListener.
                builder.setPositiveButton(getString(R.string.okay), new SaveNoteClickListener(this, editText));
                builder.setNegativeButton(getString(R.string.s_cancel), CancelClickListener.INSTANCE);

                builder.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Up pops a fragment if there is one; otherwise it behaves like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        } else {
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }
}
