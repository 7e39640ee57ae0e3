// Stand-in for the rich-text editor's italic tool.
package c.c.a.o.r;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class j extends Tool {
    public j() {
        super("Italic", () -> new StyleSpan(Typeface.ITALIC));
    }
}
