/*
 * Builds an ACTION_SEND plain-text intent from a podcast and opens it through a chooser whose
 * title is the podcast title.
 */
package com.zalnovo.pureradio.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.zalnovo.pureradio.model.Podcast;

/**
 * Shares an article through the system share sheet.
 */
public class ShareTools {

    /**
     * Sends the article's title and its URL (the short URL when it has one) as plain text.
     * imageView is the article's header image, which the chooser does not use.
     */
    public static void share(Activity activity, Podcast podcast, ImageView imageView) {
        // A missing activity or podcast shares nothing.
        if (activity == null || podcast == null) {
            return;
        }
        String url = Utils.getArticleUrl(podcast);
        // A missing title becomes empty, so subject and chooser title are empty as well.
        String title = podcast.getTitle() != null ? podcast.getTitle() : "";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // With an empty URL only the title is sent; otherwise title and URL go on two lines.
        intent.putExtra(Intent.EXTRA_TEXT, url.isEmpty() ? title : title + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
