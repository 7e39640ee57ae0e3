// Stand-in for the rich-text editor's quote tool.
package c.c.a.o.r;

import android.text.style.QuoteSpan;

public class n extends Tool {
    public n() {
        super("Quote", QuoteSpan::new);
    }
}
