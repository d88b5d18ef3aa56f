/*
 * Builds ArticleActivity through Robolectric from a JSON article extra and checks the view tree
 * made from its body, the screens its images open, sharing, and the inline player. The article has
 * three markers with nids 1, 2 and 3, matching an IMAGE, a CITATION and a DIAPORAMA element, so
 * the content container alternates web views and element views. picasso() runs before each test,
 * and other test classes call it through a new instance. tearDown releases the MediaController
 * singleton so that a playing stream does not carry into the next test.
 */
package com.zalnovo.pureradio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.ArticleActivity;
import com.zalnovo.pureradio.activity.ImageDiaporamaActivity;
import com.zalnovo.pureradio.activity.ImageZoomActivity;
import com.zalnovo.pureradio.model.ElementMultimedia;
import com.zalnovo.pureradio.player.MediaController;
import com.zalnovo.pureradio.player.PlayerGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** An episode's article: its body split into views, zoom, slideshow, share and the inline player. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {

    /**
     * open() does not register this sound with ShadowMediaPlayer; shareAndInlinePlayer registers
     * media info under this exact string, and checks that the stream being played has this path.
     */
    static final String MP3 = "http://127.0.0.1:8090/audio/article.mp3";
    /**
     * The body's marker suffixes are all "x", which matches none of the element types, yet the
     * test expects all three elements in the view tree. The DIAPORAMA element packs three slides
     * into '#'-separated url, caption and credit fields.
     */
    static final String ARTICLE = "{\"nid\":\"9\",\"title\":\"Journal\",\"url\":\"https://example.org/journal\","
            + "\"sounds\":[{\"format\":\"mp3\",\"url\":\"" + MP3 + "\"}],"
            + "\"body\":\"<p>Introduction</p><!--:Element_Multimedia:1:x--><p>After the image</p><!--:Element_Multimedia:2:x--><p>After the quote</p><!--:Element_Multimedia:3:x--><p>After the slides</p>\","
            + "\"multimedia_elements\":["
            + "{\"nid\":\"1\",\"type\":\"IMAGE\",\"title\":\"\",\"source\":\"\",\"picture_url\":\"http://127.0.0.1:8090/img/1.jpg\",\"picture_caption\":\"Caption\",\"picture_credit\":\"Studio\",\"picture_link\":\"\",\"text_body\":\"\",\"youtube_code\":\"\",\"dailymotion_url\":\"\"},"
            + "{\"nid\":\"2\",\"type\":\"CITATION\",\"title\":\"\",\"source\":\"Author\",\"text_body\":\"Quoted\",\"youtube_code\":\"\",\"dailymotion_url\":\"\"},"
            + "{\"nid\":\"3\",\"type\":\"DIAPORAMA\",\"title\":\"Slides\",\"source\":\"\",\"picture_url\":\"a.jpg#b.jpg#c.jpg\",\"picture_caption\":\"A#B#C\",\"picture_credit\":\"X#Y#Z\",\"youtube_code\":\"\",\"dailymotion_url\":\"\"}]}";

    @Before
    public void picasso() {
        // Picasso lets the singleton be set only once per process and throws IllegalStateException
        // after that. Catching it lets this run before every test and from other test classes.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per sandbox
        }
    }

    @After
    public void tearDown() {
        MediaController.getInstance().cleanupPlayer(true);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are
     * filled in before any assertion.
     */
    ArticleActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article", ARTICLE);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    @Test
    public void bodyIsSplitIntoTextAndMultimediaViews() {
        ArticleActivity activity = open();
        assertEquals("Journal", ((TextView) activity.findViewById(R.id.fg_art_txt_title)).getText().toString());
        ViewGroup body = activity.findViewById(R.id.fg_art_content);
        // Three markers cut the body into four HTML pieces with the three elements between them:
        // web, image, web, quote, web, slides, web. The elements are therefore at indices 1, 3 and
        // 5.
        assertEquals(7, body.getChildCount());
        assertTrue(body.getChildAt(0) instanceof WebView);
        assertEquals("Caption", ((TextView) body.getChildAt(1).findViewById(R.id.article_fragment_multimedia_image_legende)).getText().toString());
        // The credit is shown with "© " in front of it, and the caption is shown as given.
        assertEquals("© Studio", ((TextView) body.getChildAt(1).findViewById(R.id.article_fragment_multimedia_image_credit)).getText().toString());
        assertTrue(body.getChildAt(2) instanceof WebView);
        assertEquals("Quoted", ((TextView) body.getChildAt(3).findViewById(R.id.textview_body)).getText().toString());
        assertEquals("Author", ((TextView) body.getChildAt(3).findViewById(R.id.textview_author)).getText().toString());
        assertEquals("Slides", ((TextView) body.getChildAt(5).findViewById(R.id.textview_diaporama_title)).getText().toString());
    }

    @Test
    public void imageOpensZoomAndSlideshowOpensDiaporama() {
        ArticleActivity activity = open();
        ViewGroup body = activity.findViewById(R.id.fg_art_content);
        body.getChildAt(1).findViewById(R.id.zoomImageButton).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the slideshow
        // click sees only the diaporama intent.
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The element travels as a serializable extra under "element_multimedia", the same key
        // that SlideshowScreenTest uses to build these screens.
        assertEquals("1", ((ElementMultimedia) zoom.getSerializableExtra("element_multimedia")).getNid());

        body.getChildAt(5).findViewById(R.id.imageview).performClick();
        Intent slides = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDiaporamaActivity.class.getName(), slides.getComponent().getClassName());
    }

    @Test
    public void shareAndInlinePlayer() {
        // The MediaInfo gives a 60000 ms duration and a 0 ms preparation delay, which is why the
        // end label reads "1:00".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ArticleActivity activity = open();
        activity.findViewById(R.id.fg_art_stream_toolbar_img_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Runs the work the share click posted, before the player is used.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.fg_art_stream_header_img_play).performClick();
        // Moves the paused main looper on by 3 s, so that playback advances and the player's
        // progress and labels update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MP3, PlayerGlobal.playingPureStream.getPath());
        assertTrue(MediaController.getInstance().getPlayerCurrentProgress() > 0);
        assertEquals("1:00", ((TextView) activity.findViewById(R.id.fg_art_stream_player_end)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fg_art_stream_control).getVisibility());

        // The same header button toggles, so a second click pauses the stream.
        activity.findViewById(R.id.fg_art_stream_header_img_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MediaController.getInstance().isStreamPaused());
    }
}
