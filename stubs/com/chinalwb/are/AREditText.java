// Stand-in for the rich-text editor's text field: an EditText whose styled text is shown from HTML.
package com.chinalwb.are;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import c.c.a.o.q.b_2;

public class AREditText extends EditText {

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToolbar(b_2 toolbar) {
        toolbar.setEditText(this);
    }

    /** Shows the HTML as styled text. */
    public void a(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
