// Stand-in for the rich-text editor's numbered list tool.
package c.c.a.o.r;

public class m extends Tool {
    public m() {
        super("1. List", null);
    }
}
