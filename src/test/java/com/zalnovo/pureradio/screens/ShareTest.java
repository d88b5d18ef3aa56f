/*
 * Calls ShareTools.share on a plain Robolectric activity with a Podcast that has only a title and
 * a URL. It then unwraps the chooser intent that the activity's shadow recorded.
 */
package com.zalnovo.pureradio.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.utils.ShareTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing an article sends its title and link through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareSendsTitleAndArticleUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Podcast article = new Podcast();
        article.setTitle("Journal");
        article.setUrl("https://example.org/journal");
        ShareTools.share(activity, article, null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The ACTION_SEND intent is carried inside the chooser under EXTRA_INTENT, as
        // Intent.createChooser arranges.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the title, a newline, then the URL.
        assertEquals("Journal\nhttps://example.org/journal", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
