/* Stand-in for the Piano Analytics SDK (io.piano.analytics.PianoAnalytics), which no registry here
 * serves: only the members the app calls. Nothing is sent over the network: the instance keeps
 * every event it is given (getSentEvents), as the privacy mode in force lets it through. In
 * "optin" mode (the default) an event keeps all its properties; in a mode given included
 * properties (privacyIncludeProperties) it keeps only those; in "optout" it is dropped. */
package io.piano.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PianoAnalytics {

    private static PianoAnalytics instance;

    private Configuration configuration;
    private String privacyMode = "optin";
    private final Map<String, Set<String>> includedProperties = new HashMap<>();
    private final List<Event> sentEvents = new ArrayList<>();

    private PianoAnalytics() {
    }

    public static synchronized PianoAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new PianoAnalytics();
        }
        return instance;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void privacySetMode(String mode) {
        privacyMode = mode;
    }

    public String privacyGetMode() {
        return privacyMode;
    }

    /** Adds the properties that events keep in each of the given modes. */
    public void privacyIncludeProperties(String[] properties, String[] modes) {
        for (String mode : modes) {
            Set<String> kept = includedProperties.get(mode);
            if (kept == null) {
                kept = new HashSet<>();
                includedProperties.put(mode, kept);
            }
            kept.addAll(Arrays.asList(properties));
        }
    }

    public void sendEvent(Event event) {
        if ("optout".equals(privacyMode)) {
            return;
        }
        // A mode other than optin with no properties added keeps every property; the real SDK's
        // exempt mode has its own built-in list of allowed properties.
        Set<String> kept = "optin".equals(privacyMode) ? null : includedProperties.get(privacyMode);
        if (kept != null) {
            Iterator<String> keys = event.getData().keySet().iterator();
            while (keys.hasNext()) {
                if (!kept.contains(keys.next())) {
                    keys.remove();
                }
            }
        }
        sentEvents.add(event);
    }

    /** The events kept so far, oldest first. */
    public List<Event> getSentEvents() {
        return sentEvents;
    }
}
