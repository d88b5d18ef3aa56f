/* Stand-in for the Piano Analytics SDK's Event (io.piano.analytics), which no registry here serves:
 * an event name and its properties. */
package io.piano.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {

    private final String name;
    private final Map<String, Object> data;

    public Event(String name, Map<String, ?> data) {
        this.name = name;
        this.data = data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data);
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
