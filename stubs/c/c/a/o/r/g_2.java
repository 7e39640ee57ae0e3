// Stand-in for the rich-text editor's image and GIF tool.
package c.c.a.o.r;

public class g_2 extends Tool {
    public g_2() {
        super("GIF", null);
    }
}
