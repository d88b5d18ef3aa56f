/*
 * Drives an app under Robolectric for the launch runs and tests. startLauncher first prepares what
 * Android would provide: an online network, the manifest's content providers and bound media
 * browser services. Every activity started here is recorded in STARTED, which alive uses to find
 * the one in front after a recreation and which closeAll destroys. run steps the main looper in
 * 100 ms slices and follows the intents the app starts, so later reads see the newest activity.
 * Texts and Compose semantics nodes are read from the activity's decor view and the latest showing
 * dialog, and click finds a node by its text and invokes its click action.
 */
package launch;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the launchers and the tests need of a running screen: start it, let it run, read it. */
public final class Screen {

    private Screen() {
    }

    /** Starts the activity that the manifest names as launcher, through the manifest's Application. */
    public static Activity startLauncher() throws Exception {
        // These three must come before the activity starts, because its onCreate may check the
        // network, query a provider or connect a MediaBrowser.
        online();
        createContentProviders();
        bindMediaBrowserServices();
        // The launch intent names the launcher component explicitly, which start needs because it
        // loads the class by that name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
        return start(launch);
    }

    /** The device is online: its active network (Wi-Fi) reaches the internet. */
    public static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Capabilities with the internet capability and the Wi-Fi transport are set on the active
        // network, so code that checks them sees a connected Wi-Fi network.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Android creates the manifest's content providers when the app starts (Robolectric on first use). */
    @SuppressWarnings("unchecked")
    public static void createContentProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // A package that declares no providers leaves this array null rather than empty.
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            // Each provider is created and registered under its manifest authority, so resolver
            // calls to that authority reach it; a class that can't be loaded throws
            // ClassNotFoundException.
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(info.name), info.authority);
        }
    }

    /**
     * Android's part of binding: the manifest's media browser services are created, and a
     * MediaBrowser that connects to one gets the binder that its onBind returns.
     */
    @SuppressWarnings("unchecked")
    public static void bindMediaBrowserServices() throws ClassNotFoundException {
        Intent browse = new Intent("android.media.browse.MediaBrowserService")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only services of this package that declare the media browser intent filter are found; if
        // none are found, nothing is bound.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(browse, 0)) {
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName())).create().get();
            // onBind gets the browse action together with the component, as a real bind would pass
            // them; the binder it returns is what a later bindService to that component receives.
            IBinder binder = service.onBind(new Intent(browse).setComponent(name));
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, binder);
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; run only calls this for intents that do.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, postCreate, resume and visible, so the
        // returned activity is already on screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that alive can find this activity as a replacement and closeAll can destroy
        // it later.
        STARTED.add(controller);
        return controller.get();
    }

    /**
     * Every controller that start made, oldest first; it is shared by all callers in the JVM and
     * only closeAll clears it.
     */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /**
     * Destroys the activities started here, as Android does when the app closes: AppCompat keeps
     * the live ones across tests and would recreate them on a night mode change.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            // Activities that are already destroyed, such as one replaced by a recreation, are
            // skipped and not driven through pause and stop again.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The intents that the programs started and that no activity of theirs answers (a share chooser). */
    public static final List<Intent> SENT = new ArrayList<>();

    /** Lets the app run until the text is on the screen (at most the given time). */
    public static Activity await(Activity current, String text, Duration most) throws Exception {
        // The text is checked before each 200 ms run, so a text already shown returns at once.
        // When time runs out, the current activity is returned without failing, and the caller
        // must check the screen itself.
        long end = System.currentTimeMillis() + most.toMillis();
        while (!texts(current).contains(text) && System.currentTimeMillis() < end) current = run(current, Duration.ofMillis(200));
        return current;
    }

    /**
     * Lets the main looper and the background work run for the given time; an activity that the
     * current one starts is started in turn. Returns the activity in front at the end.
     */
    public static Activity run(Activity current, Duration time) throws Exception {
        // The loop is timed by the wall clock, while idleFor advances the looper's own clock by
        // 100 ms a step. If a step takes about 20 ms of wall time, a one-second run moves the
        // looper clock about five seconds.
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after each step, because the idle may have destroyed and recreated the
            // activity.
            current = alive(current);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each is handled
            // once and at most one per step. An intent with a component starts that activity,
            // which becomes current; an intent without one, such as a chooser, is kept in SENT.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
            } else if (next != null) {
                SENT.add(next);
            }
            // The real pause gives background threads wall time to finish work and post it to the
            // main looper before the next step.
            Thread.sleep(20);
        }
        // A last idle runs the tasks already due, so work posted in the final step is done before
        // the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return alive(current);
    }

    /** The activity itself, or the one that replaced it when Android recreated it (a night mode change). */
    private static Activity alive(Activity current) {
        if (!current.isDestroyed()) return current;
        // Searched newest first, so the latest live activity wins; if every recorded one is
        // destroyed, the given activity is returned unchanged.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            if (!STARTED.get(i).get().isDestroyed()) return STARTED.get(i).get();
        }
        return current;
    }

    /** The texts shown on the activity's screen, in view order: text views and Compose texts. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // The dialog's texts come after the window's, following the order of windows.
        for (View window : windows(activity)) collect(window, out);
        return out;
    }

    /** Fails unless every one of the texts is on the activity's screen. */
    public static void assertShows(Activity activity, String... texts) {
        List<String> shown = texts(activity);
        // Texts must match whole strings, so part of a longer text does not count; the error lists
        // everything that is shown.
        if (!shown.containsAll(Arrays.asList(texts))) throw new AssertionError(shown.toString());
    }

    /** The activity's window and the dialog that it shows over it. */
    private static List<View> windows(Activity activity) {
        List<View> out = new ArrayList<>();
        out.add(activity.getWindow().getDecorView());
        // Only Robolectric's latest dialog is read, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) out.add(dialog.getWindow().getDecorView());
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        // A Compose host adds its unmerged semantics tree, so each Text is its own node, and texts
        // inside a button are listed separately.
        if (view instanceof RootForTest) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        // A Compose host that is also a ViewGroup has its Android children walked after its
        // semantics.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static void collect(SemanticsNode node, List<String> out) {
        SemanticsConfiguration config = node.getConfig();
        // One node can hold several texts; each is added in order.
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) out.add(text.getText());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /** Taps the Compose element that shows the text (or the clickable element around it). */
    public static void click(Activity activity, String text) {
        tap(clickable(activity, text));
    }

    /** Taps a Compose element that can be tapped. */
    public static void tap(SemanticsNode node) {
        // Invokes the node's onClick action directly instead of sending touch events; a node
        // without onClick throws from get. Recomposition caused by the click shows only after the
        // looper runs, for example through run.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    /** The Compose element (of the window or its dialog) that shows the text, or the clickable element around it. */
    public static SemanticsNode clickable(Activity activity, String text) {
        // The first node in screen order that shows the text wins, so a window text is found
        // before the same text in the dialog.
        for (SemanticsNode node : nodes(activity)) {
            if (shows(node, text)) return clickable(node);
        }
        throw new AssertionError("no \"" + text + "\" on the screen: " + texts(activity));
    }

    /** The element itself if it can be tapped, or the element around it that can. */
    public static SemanticsNode clickable(SemanticsNode node) {
        // Walks up the parents from the matching node until one has onClick, so a Text inside a
        // Button resolves to the Button; reaching past the root fails and names the matching
        // node's config.
        SemanticsNode shown = node;
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        if (node == null) throw new AssertionError(shown.getConfig() + " can't be tapped");
        return node;
    }

    /** The Compose elements of the activity's window and its dialog, in the order that the screen shows them. */
    public static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> out = new ArrayList<>();
        for (View window : windows(activity)) nodes(window, out);
        return out;
    }

    private static void nodes(View view, List<SemanticsNode> out) {
        // Same walk as collect, but without the visibility check, so the Compose nodes of hidden
        // views are included too.
        if (view instanceof RootForTest) nodes(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) nodes(group.getChildAt(i), out);
        }
    }

    private static void nodes(SemanticsNode node, List<SemanticsNode> out) {
        // Adds the parent before its children, depth first; click searches in this order.
        out.add(node);
        for (SemanticsNode child : node.getChildren()) nodes(child, out);
    }

    /** Whether the element shows the text. */
    public static boolean shows(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (!config.contains(SemanticsProperties.INSTANCE.getText())) return false;
        for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) {
            if (shown.getText().equals(text)) return true;
        }
        return false;
    }

    /** Draws the activity's window into a PNG file. */
    public static File savePng(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that is not laid out has size zero, which createBitmap rejects, so at least 1x1
        // is used.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Only the activity's window is drawn; a dialog over it does not appear in the file.
        root.draw(new Canvas(bitmap));
        // The folder comes from the screens.dir property (target/screens by default), and an
        // existing file of the same name is overwritten.
        File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
