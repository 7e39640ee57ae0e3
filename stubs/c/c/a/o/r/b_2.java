// Stand-in for the rich-text editor's background colour tool.
package c.c.a.o.r;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

public class b_2 extends Tool {
    public b_2() {
        super("Highlight", () -> new BackgroundColorSpan(Color.YELLOW));
    }
}
