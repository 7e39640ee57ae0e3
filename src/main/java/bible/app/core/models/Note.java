/*
 * A saved note: its title and its content, which is kept as HTML.
 */
package bible.app.core.models;

public class Note {
    public String title, content;

    public Note(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
