package com.zalnovo.pureradio.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

import stubs.server.StubServer;

/** The show page: its episodes come from the web service, and an episode opens its article. */
@RunWith(RobolectricTestRunner.class)
public class EmissionScreenTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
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
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(4, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
    }
}
