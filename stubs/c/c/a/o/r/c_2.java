// Stand-in for the rich-text editor's font colour tool.
package c.c.a.o.r;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class c_2 extends Tool {
    public c_2() {
        super("Color", () -> new ForegroundColorSpan(Color.RED));
    }
}
