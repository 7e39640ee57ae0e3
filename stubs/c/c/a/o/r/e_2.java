// Stand-in for the rich-text editor's audio tool.
package c.c.a.o.r;

public class e_2 extends Tool {
    public e_2() {
        super("Audio", null);
    }
}
