/*
 * A link span that keeps URLSpan's click handling and link colour but draws no underline.
 */
package com.zalnovo.pureradio.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * URLSpan that draws its link without an underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super, which turns the underline on, so this setting wins.
        ds.setUnderlineText(false);
    }
}
