/* Stand-in for the Batch SDK (com.batch.android.Batch, 1.x API), which no registry here serves:
 * only the members the app calls. Nothing is sent over the network: Batch keeps the config, the
 * opt-in state, and, while opted in, the user's tags, attributes, language and events it is given
 * (User.getTags/getAttributes/getLanguage/getEvents). A push opens the app with the deeplink in the
 * intent extra PUSH_DEEPLINK_EXTRA; when the started activity (BatchActivityLifecycleHelper) or
 * onNewIntent hands that intent over, the deeplink goes to the deeplink interceptor, and an intent
 * that the interceptor returns is started. No in-app message is ever pending: they come from
 * Batch's servers. */
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Batch {

    /** The intent extra that holds a push's deeplink. */
    public static final String PUSH_DEEPLINK_EXTRA = "com.batch.deeplink";

    private static Config config;
    private static boolean optedIn = true;
    private static BatchDeeplinkInterceptor deeplinkInterceptor;

    private Batch() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static Config getConfig() {
        return config;
    }

    public static void optIn(Context context) {
        optedIn = true;
    }

    public static void optOut(Context context) {
        optedIn = false;
    }

    public static boolean isOptedOut(Context context) {
        return !optedIn;
    }

    public static void onStart(Activity activity) {
        handlePush(activity, activity.getIntent());
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        handlePush(activity, intent);
    }

    /** Hands a push's deeplink to the interceptor once; the extra is then removed. */
    private static void handlePush(Activity activity, Intent intent) {
        if (intent == null || !intent.hasExtra(PUSH_DEEPLINK_EXTRA)) {
            return;
        }
        String deeplink = intent.getStringExtra(PUSH_DEEPLINK_EXTRA);
        intent.removeExtra(PUSH_DEEPLINK_EXTRA);
        if (deeplink == null || deeplinkInterceptor == null) {
            return;
        }
        Intent target = deeplinkInterceptor.getIntent(activity, deeplink);
        if (target != null) {
            activity.startActivity(target);
        }
    }

    public static final class Actions {
        private Actions() {
        }

        public static void setDeeplinkInterceptor(BatchDeeplinkInterceptor interceptor) {
            deeplinkInterceptor = interceptor;
        }
    }

    public static final class User {
        private static final Map<String, Set<String>> tags = new HashMap<>();
        private static final Map<String, Object> attributes = new LinkedHashMap<>();
        private static final List<String[]> events = new ArrayList<>();
        private static String language;
        private static String installationId;

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        /** Dropped while opted out. */
        public static void trackEvent(String event, String label) {
            if (optedIn) {
                events.add(new String[]{event, label});
            }
        }

        /**
         * This stub makes a new random ID in each process, while Batch keeps one installation ID
         * across launches of the app.
         */
        public static synchronized String getInstallationID() {
            if (installationId == null) {
                installationId = UUID.randomUUID().toString();
            }
            return installationId;
        }

        public static Set<String> getTags(String collection) {
            Set<String> set = tags.get(collection);
            return set == null ? Collections.<String>emptySet() : set;
        }

        public static Map<String, Object> getAttributes() {
            return attributes;
        }

        public static String getLanguage() {
            return language;
        }

        /** Each event as {name, label}, oldest first. */
        public static List<String[]> getEvents() {
            return events;
        }

        static void apply(List<Runnable> changes) {
            if (optedIn) {
                for (Runnable change : changes) {
                    change.run();
                }
            }
        }

        static void addTag(String collection, String tag) {
            Set<String> set = tags.get(collection);
            if (set == null) {
                set = new LinkedHashSet<>();
                tags.put(collection, set);
            }
            set.add(tag);
        }

        static void removeTag(String collection, String tag) {
            Set<String> set = tags.get(collection);
            if (set != null) {
                set.remove(tag);
            }
        }

        static void setAttribute(String key, Object value) {
            attributes.put(key, value);
        }

        static void setLanguage(String value) {
            language = value;
        }
    }

    public static final class Messaging {
        private static boolean doNotDisturbEnabled;
        private static LifecycleListener lifecycleListener;

        private Messaging() {
        }

        public interface LifecycleListener {
            void onBatchMessageShown(String messageIdentifier);

            void onBatchMessageClosed(String messageIdentifier);
        }

        /** Null: no message ever arrives here. */
        public static BatchMessage popPendingMessage() {
            return null;
        }

        /**
         * Shows nothing in this stub, unlike Batch, which displays the message on screen.
         */
        public static void show(Context context, BatchMessage message) {
        }

        /**
         * The listener is kept but never called here, since no message is ever shown.
         */
        public static void setLifecycleListener(LifecycleListener listener) {
            lifecycleListener = listener;
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturbEnabled = enabled;
        }

        public static boolean isDoNotDisturbEnabled() {
            return doNotDisturbEnabled;
        }
    }

    public static final class Debug {
        private Debug() {
        }

        /** There is no debug screen here: nothing opens. */
        public static void startDebugActivity(Context context) {
        }
    }

    public static final class Push {
        private static int notificationsColor;
        private static int smallIconResourceId;

        private Push() {
        }

        public static void setNotificationsColor(int color) {
            notificationsColor = color;
        }

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static int getNotificationsColor() {
            return notificationsColor;
        }

        public static int getSmallIconResourceId() {
            return smallIconResourceId;
        }
    }
}
