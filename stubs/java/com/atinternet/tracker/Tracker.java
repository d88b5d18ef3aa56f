/* Stand-in for the AT Internet SmartTag SDK (com.atinternet.tracker), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network; the Tracker keeps every hit it
 * is given (getHits) with its custom objects and variables. */
package com.atinternet.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, Object> config = new HashMap<>();
    private final List<Map<String, Object>> hits = new ArrayList<>();
    private final List<Map> pendingObjects = new ArrayList<>();
    private final Map<Integer, String> appVars = new LinkedHashMap<>();
    private final Map<Integer, String> screenVars = new LinkedHashMap<>();

    public Tracker(Context context) {
    }

    public void setConfig(HashMap configuration, boolean override, SetConfigCallback callback) {
        if (override) {
            config.clear();
        }
        config.putAll(configuration);
        if (callback != null) {
            callback.setConfigEnd();
        }
    }

    public CustomObjects CustomObjects() {
        return new CustomObjects(this);
    }

    public Screens Screens() {
        return new Screens(this);
    }

    public Gestures Gestures() {
        return new Gestures(this);
    }

    public CustomVars CustomVars() {
        return new CustomVars(this);
    }

    public Players Players() {
        return new Players(this);
    }

    /** Every hit sent so far, oldest first. */
    public List<Map<String, Object>> getHits() {
        return hits;
    }

    void addObject(Map object) {
        pendingObjects.add(object);
    }

    void addVar(int index, String value, CustomVar.CustomVarType type) {
        (type == CustomVar.CustomVarType.App ? appVars : screenVars).put(index, value);
    }

    /** Records a hit with the pending custom objects and the variables; screen-scoped data is used once. */
    void send(Map<String, Object> hit) {
        hit.put("site", config.get("site"));
        hit.put("customObjects", new ArrayList<>(pendingObjects));
        Map<Integer, String> vars = new LinkedHashMap<>(appVars);
        vars.putAll(screenVars);
        hit.put("customVars", vars);
        pendingObjects.clear();
        screenVars.clear();
        hits.add(hit);
    }
}
