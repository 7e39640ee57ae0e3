/*
 * Names a meeting and its connection id; toString gives the name an ArrayAdapter displays.
 */
package bible.app.core.models;

public class Endpoint {
    public final String name, endpointId;

    public Endpoint(int index, String name, String endpointId) {
        this.name = name;
        this.endpointId = endpointId;
    }

    @Override
    public String toString() {
        return name;
    }
}
