// Stand-in for the rich-text editor's horizontal rule tool.
package c.c.a.o.r;

public class i extends Tool {
    public i() {
        super("Line", null);
    }
}
