// Stand-in for the rich-text editor's strikethrough tool.
package c.c.a.o.r;

import android.text.style.StrikethroughSpan;

public class o extends Tool {
    public o() {
        super("Strike", StrikethroughSpan::new);
    }
}
