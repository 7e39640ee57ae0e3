// Stand-in for the rich-text editor's underline tool.
package c.c.a.o.r;

import android.text.style.UnderlineSpan;

public class p extends Tool {
    public p() {
        super("Underline", UnderlineSpan::new);
    }
}
