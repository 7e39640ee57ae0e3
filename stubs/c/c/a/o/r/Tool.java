// Stand-in for the rich-text editor's tools, their shared base: a tool is a labelled button, and where the framework
// has a span for it, the button applies that span to the selected text.
package c.c.a.o.r;

import android.text.Spanned;
import android.widget.EditText;

import java.util.function.Supplier;

public abstract class Tool {
    public final String label;
    private final Supplier<Object> span;

    protected Tool(String label, Supplier<Object> span) {
        this.label = label;
        this.span = span;
    }

    public void apply(EditText editText) {
        if (span != null) {
            editText.getText().setSpan(span.get(), editText.getSelectionStart(), editText.getSelectionEnd(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
