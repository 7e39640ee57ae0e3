// Stand-in for the rich-text editor's link tool.
package c.c.a.o.r;

public class h_2 extends Tool {
    public h_2() {
        super("Link", null);
    }
}
