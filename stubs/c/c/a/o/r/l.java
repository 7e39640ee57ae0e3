// Stand-in for the rich-text editor's bullet list tool.
package c.c.a.o.r;

import android.text.style.BulletSpan;

public class l extends Tool {
    public l() {
        super("• List", BulletSpan::new);
    }
}
