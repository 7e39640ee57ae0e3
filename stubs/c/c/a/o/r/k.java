// Stand-in for the rich-text editor's mention tool.
package c.c.a.o.r;

public class k extends Tool {
    public k() {
        super("@", null);
    }
}
