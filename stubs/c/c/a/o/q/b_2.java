// Stand-in for the rich-text editor's toolbar type, under the packed name the app uses.
package c.c.a.o.q;

import c.c.a.o.r.Tool;

import com.chinalwb.are.AREditText;

public interface b_2 {

    void a(Tool tool);

    /** Links the editor whose text the tools style. */
    void setEditText(AREditText editText);
}
