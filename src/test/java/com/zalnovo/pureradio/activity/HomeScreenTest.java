/*
 * Starts the splash and home activities under Robolectric, with StubServer open for the whole
 * class, and advances them through Screen.run for a bounded time. It then checks the texts shown
 * after taps on the language, product and podcast lists. tap depends on list, which measures and
 * lays out a RecyclerView at a fixed size so its rows have view holders. tap then runs the
 * activity again so whatever the tap started can finish. The chosen language is read back from
 * Globals.
 */
package com.zalnovo.pureradio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovo.pureradio.R;
import com.squareup.picasso.PicassoProvider;
import com.zalnovo.pureradio.global.Globals;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.List;

import launch.Screen;
import stubs.server.StubServer;

/** The home screen's jobs against the replacement server: languages, products, podcasts, the RSS feed and the menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // The null check keeps a failed start from adding a NullPointerException on top of its own
        // error.
        if (server != null) server.close();
    }

    @Before
    public void startPicasso() {
        // the app's manifest registers Picasso's context provider; Robolectric creates it on demand only
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zalnovo.pureradio.com.squareup.picasso");
    }

    private static Activity home(String lang) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // Without lg the screen starts on its language list. With a code such as fr or ro, the
        // tests tap fg_recycler at once, so that language's list is expected to open directly.
        if (lang != null) intent.putExtra("lg", lang);
        return Screen.run(Screen.start(intent), Duration.ofSeconds(2));
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // EXACTLY specs fix the list at 480 by 4000 pixels. Without a layout pass no view holders
        // exist, and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static Activity tap(Activity activity, int listId, int position) throws Exception {
        // A position outside the laid-out rows gives a null holder, and this line throws
        // NullPointerException.
        list(activity, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        return Screen.run(activity, Duration.ofSeconds(2));
    }

    @Test
    public void splashOpensHomeWithTheLanguages() throws Exception {
        Activity activity = Screen.run(Screen.startLauncher(), Duration.ofSeconds(3));
        assertTrue(activity instanceof HomeActivity);
        Screen.assertShows(activity, "Français", "English", "Română");
    }

    @Test
    public void splashForwardsTheLanguageAtOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("lg", "ro");
        // The splash is only started, never run. The forward is expected during start, carrying
        // the same lg extra, with the splash already finishing.
        Activity splash = Screen.start(intent);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ro", next.getStringExtra("lg"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLanguageShowsItsProductsAndAShowItsPagedPodcasts() throws Exception {
        Activity activity = tap(home(null), R.id.recycler_carousel_pager, 0);
        assertEquals("Français", Globals.getCurrentLang());
        assertTrue(Screen.texts(activity).contains("Chroniques"));
        activity = tap(activity, R.id.fg_recycler, 2);
        // The 4000-pixel layout is what leaves the first page short of the screen. The run after
        // it gives the next page time to arrive.
        RecyclerView podcasts = list(activity, R.id.fg_recycler);
        Screen.run(activity, Duration.ofSeconds(2));
        assertTrue(Screen.texts(activity).contains("Chronique 1"));
        // the first page of 15 fills less than the screen, so the next (and last) page follows
        assertEquals(20, podcasts.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheLanguagesAreACarousel() throws Exception {
        Activity activity = home(null);
        ViewGroup carousel = activity.findViewById(R.id.carousel_pager);
        carousel.getChildAt(0).performClick();
        activity = Screen.run(activity, Duration.ofSeconds(2));
        assertEquals("Français", Globals.getCurrentLang());
        assertTrue(Screen.texts(activity).contains("Chroniques"));
    }

    @Test
    public void editionsAreShownNewestFirst() throws Exception {
        Activity activity = tap(home("fr"), R.id.fg_recycler, 1);
        List<String> texts = Screen.texts(activity);
        // All texts go into the failure message. Each pair checks that a later date sits above an
        // earlier one.
        assertTrue(texts.toString(), texts.indexOf("Journal du 15 décembre") < texts.indexOf("Journal du 14 décembre"));
        assertTrue(texts.indexOf("Journal du 12 décembre") < texts.indexOf("Journal du 11 décembre"));
    }

    @Test
    public void theRomanianFeedShowsItsItems() throws Exception {
        Activity activity = tap(home("ro"), R.id.fg_recycler, 0);
        Screen.assertShows(activity, "Podcast 1", "Podcast 2", "Podcast 3");
    }

    @Test
    public void theMenuOpensTheStoreTheMailAndTheLegalPage() throws Exception {
        Activity activity = home(null);
        // Menu items are passed straight to onOptionsItemSelected without inflating a menu. Each
        // one is judged by the next started intent.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_cgu));
        assertEquals(CGUActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_contact));
        // The contact item's intent carries the mail intent in EXTRA_INTENT, as a chooser does.
        // Its first address comes from app_mail_to.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.app_mail_to), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_app));
        assertEquals("market://details?id=com.zalnovo.pureradio", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
