/* Stand-in for the Chartbeat Android SDK's Tracker (com.chartbeat.androidsdk), which no registry
 * here serves: only the members the app calls. Nothing is sent over the network: the tracker keeps
 * its account and site, the sections and authors set, and every view it is told of, with the
 * sections and authors in force then (getViews), once setupTracker has run and until stopTracker. */
package com.chartbeat.androidsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {

    public static boolean DEBUG_MODE = false;

    private static String accountId;
    private static String siteId;
    private static List<String> sections = Collections.emptyList();
    private static List<String> authors = Collections.emptyList();
    private static String currentViewId;
    private static boolean userInteracted;
    private static boolean userAnonymous;
    private static final List<Map<String, Object>> views = new ArrayList<>();

    private Tracker() {
    }

    /**
     * The context is ignored in this stub, whereas the Chartbeat SDK uses it to run its tracking.
     */
    public static void setupTracker(String account, String site, Context context) {
        accountId = account;
        siteId = site;
    }

    public static void stopTracker() {
        accountId = null;
        siteId = null;
        currentViewId = null;
    }

    public static void setSections(Collection<String> newSections) {
        sections = new ArrayList<>(newSections);
    }

    public static void setAuthors(Collection<String> newAuthors) {
        authors = new ArrayList<>(newAuthors);
    }

    public static void trackView(Context context, String viewId, String viewTitle) {
        if (siteId == null) {
            return;
        }
        currentViewId = viewId;
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("account", accountId);
        view.put("site", siteId);
        view.put("view", viewId);
        view.put("title", viewTitle);
        view.put("sections", sections);
        view.put("authors", authors);
        views.add(view);
    }

    public static void userLeftView(String viewId) {
        if (viewId != null && viewId.equals(currentViewId)) {
            currentViewId = null;
        }
    }

    /**
     * Only sets a flag that nothing here reads; the Chartbeat SDK reports this engagement.
     */
    public static void userInteracted() {
        userInteracted = true;
    }

    public static void setUserAnonymous() {
        userAnonymous = true;
    }

    public static String getSiteId() {
        return siteId;
    }

    public static String getCurrentViewId() {
        return currentViewId;
    }

    /** The views tracked so far, oldest first. */
    public static List<Map<String, Object>> getViews() {
        return views;
    }
}
