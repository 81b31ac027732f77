// Stand-in for the analytics SDK's event builder: collects the event's fields into a map.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
    private final Map<String, String> fields = new HashMap<String, String>();

    public EventBuilder setCategory(String category) {
        fields.put("category", category);
        return this;
    }

    public EventBuilder setAction(String action) {
        fields.put("action", action);
        return this;
    }

    public EventBuilder setLabel(String label) {
        fields.put("label", label);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(fields);
    }
}
