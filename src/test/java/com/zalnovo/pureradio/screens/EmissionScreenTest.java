/*
 * Opens EmissionActivity with a JSON show extra and waits, with real sleeps and looper idling, for
 * episode rows that arrive from the stub server. One server serves the whole class. Before each
 * test, Picasso is installed through ArticleScreenTest and the edition nid is set, before any
 * activity is built. A show with a podcast URL and a show without one each load a first page. The
 * second test then checks that reaching the bottom of the scroll view appends one more page, and
 * only one.
 */
package com.zalnovo.pureradio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.ArticleActivity;
import com.zalnovo.pureradio.activity.EmissionActivity;
import com.zalnovo.pureradio.global.Globals;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import launch.Screen;
import stubs.server.StubServer;

/** The show page: its episodes come from the web service page by page, and an episode opens its article. */
@RunWith(RobolectricTestRunner.class)
public class EmissionScreenTest {

    /**
     * Static so that it is started once for the class and shared by both tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // The null check lets cleanup run even when start threw before the server was assigned.
        if (server != null) server.close();
    }

    @Before
    public void setUp() {
        new ArticleScreenTest().picasso();
        Globals.setEditionNid("editions");
    }

    @Test
    public void episodesLoadAndOpenTheirArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmissionActivity.class)
                .putExtra("emission", "{\"nid\":\"chronique_02\",\"title\":\"Chronique 2\",\"intro\":\"Intro: Chronique 2\",\"podcast_url\":\"http://127.0.0.1:8090/pureradio/rss/ro/feed.xml\"}");
        EmissionActivity activity = Robolectric.buildActivity(EmissionActivity.class, intent).setup().get();
        assertEquals("Chronique 2", ((TextView) activity.findViewById(R.id.fg_emission_txt_podcast_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.fg_emission_recyler);
        // Waiting for 2 rows only shows that loading has begun; the next line checks the full
        // count.
        awaitItems(list, 2);
        assertEquals(4, list.getAdapter().getItemCount());

        // Robolectric has not laid out the list, so it is measured and laid out by hand to create
        // child 0 before clicking it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmissionActivity.class)
                .putExtra("emission", "{\"nid\":\"chronique_01\",\"title\":\"Chronique 1\",\"intro\":\"Intro: Chronique 1\"}");
        EmissionActivity activity = Robolectric.buildActivity(EmissionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.fg_emission_recyler);
        NestedScrollView scroll = activity.findViewById(R.id.nestedScroll);
        awaitItems(list, 2);
        // The 16 rows are 15 episodes plus 1 loader row.
        assertEquals(16, list.getAdapter().getItemCount()); // 15 episodes and the loader row

        // Scrolling to the content height reaches the bottom and triggers the next page. 21 rows
        // then means 5 more episodes, numbers 16 to 20.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        awaitItems(list, 17);
        assertEquals(21, list.getAdapter().getItemCount());
        Screen.assertShows(activity, "Chronique 1, épisode 16", "Chronique 1, épisode 20");

        // Leaving the bottom and returning to it again, then sleeping and idling, gives any second
        // request time to land. The count staying at 21 shows that no further page was appended.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(21, list.getAdapter().getItemCount());
    }

    /** Lets the main looper run until the list has the given number of rows (or 20 s pass), then a little longer. */
    private static void awaitItems(RecyclerView list, int count) throws InterruptedException {
        // Runs at most 200 rounds of 100 ms, which is 20 s. The sleep gives background threads
        // real time, and idleFor runs the callbacks they posted to the main looper.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The extra 500 ms lets the updates posted after the rows arrive settle before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
