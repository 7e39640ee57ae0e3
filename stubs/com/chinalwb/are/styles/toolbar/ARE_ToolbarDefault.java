// Stand-in for the rich-text editor's default toolbar: a horizontally scrolling row of labelled tool buttons.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import c.c.a.o.q.b_2;
import c.c.a.o.r.Tool;

import com.chinalwb.are.AREditText;

public class ARE_ToolbarDefault extends HorizontalScrollView implements b_2 {
    private final LinearLayout row;
    private AREditText editText;

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    @Override
    public void a(Tool tool) {
        // Each tool appears here as a text button showing its label, whereas the library's own
        // toolbar shows its tools as icons.
        Button button = new Button(getContext());
        button.setText(tool.label);
        button.setOnClickListener(v -> tool.apply(editText));
        row.addView(button);
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }
}
