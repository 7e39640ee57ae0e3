// Stand-in for the rich-text editor's bold tool.
package c.c.a.o.r;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class f_2 extends Tool {
    public f_2() {
        super("Bold", () -> new StyleSpan(Typeface.BOLD));
    }
}
