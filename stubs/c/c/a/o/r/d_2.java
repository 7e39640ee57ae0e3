// Stand-in for the rich-text editor's font stroke tool.
package c.c.a.o.r;

public class d_2 extends Tool {
    public d_2() {
        super("Stroke", null);
    }
}
