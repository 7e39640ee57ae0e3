/*
 * One presentation slide: a heading and body text, both fixed once built.
 */
package bible.app.core.models;

public class Slide {
    private final String heading;
    public final String content;

    public Slide(String heading, String content) {
        this.heading = heading;
        this.content = content;
    }

    public String getHeading() {
        return heading;
    }
}
