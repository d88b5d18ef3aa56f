/*
 * Builds ImageZoomActivity and ImageDiaporamaActivity straight from an ElementMultimedia, without
 * going through an article. The element is passed under the same "element_multimedia" extra key
 * that the article screen uses. Before each test, Picasso is installed through ArticleScreenTest
 * so that image loading has a singleton. The zoom test checks the labels and the close button. The
 * slideshow test pages forward with the arrow buttons and follows the counter and the arrows'
 * visibility.
 */
package com.zalnovo.pureradio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.ImageDiaporamaActivity;
import com.zalnovo.pureradio.activity.ImageZoomActivity;
import com.zalnovo.pureradio.model.ElementMultimedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen image and the slideshow's paging. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowScreenTest {

    @Before
    public void picasso() {
        new ArticleScreenTest().picasso();
    }

    /**
     * Both screens read the element from this one serializable extra, so either screen class can
     * be passed in.
     */
    static Intent with(Class<?> screen, ElementMultimedia element) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("element_multimedia", element);
    }

    @Test
    public void zoomShowsCreditAndCaptionAndCloses() {
        ElementMultimedia image = new ElementMultimedia("1", 0, 0, "", "", "IMAGE", "9", "article");
        image.setPictureUrl("http://127.0.0.1:8090/img/1.jpg");
        image.setPictureCaption("Caption");
        image.setPictureCredit("Studio");
        ImageZoomActivity activity = Robolectric.buildActivity(ImageZoomActivity.class, with(ImageZoomActivity.class, image)).setup().get();
        // The credit is shown with "© " in front of it, and the caption is shown unchanged.
        assertEquals("© Studio", ((TextView) activity.findViewById(R.id.zoomSource)).getText().toString());
        assertEquals("Caption", ((TextView) activity.findViewById(R.id.zoomLegende)).getText().toString());
        activity.findViewById(R.id.zoomClose).performClick();
        // The close button finishes the activity instead of starting another one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void arrowsPageThroughTheSlidesAndTheCounterFollows() {
        // There are three '#'-separated picture URLs but only two captions. The counter still
        // shows three slides, so the slide count follows the URLs and a shorter caption list does
        // not shorten the slideshow.
        ElementMultimedia slides = new ElementMultimedia("3", 0, 0, "Slides", "", "DIAPORAMA", "9", "article");
        slides.setPictureUrl("a.jpg#b.jpg#c.jpg");
        slides.setPictureCaption("A#B");
        slides.setPictureCredit("X#Y#Z");
        ImageDiaporamaActivity activity = Robolectric.buildActivity(ImageDiaporamaActivity.class, with(ImageDiaporamaActivity.class, slides)).setup().get();
        TextView pages = activity.findViewById(R.id.diapo_pages);
        ViewPager pager = activity.findViewById(R.id.diaporama_pager);
        assertEquals("1 / 3", pages.getText().toString());
        // On the first slide the left arrow is INVISIBLE rather than GONE. The right arrow is
        // hidden the same way on the last slide.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.diapo_left).getVisibility());

        activity.findViewById(R.id.diapo_right).performClick();
        // Each right-arrow click moves the pager one page on, and the counter shows the page index
        // plus one over the total: index 1 reads "2 / 3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 3", pages.getText().toString());
        activity.findViewById(R.id.diapo_right).performClick();
        assertEquals("3 / 3", pages.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.diapo_right).getVisibility());
        activity.findViewById(R.id.diapo_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
