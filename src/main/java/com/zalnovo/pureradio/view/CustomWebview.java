/*
 * WebView subclass with no added behaviour; its constructors forward to WebView, so it can be
 * created in code or inflated from a layout with attributes.
 */
package com.zalnovo.pureradio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view for the blog and live-blog embeds of an article.
 */
public class CustomWebview extends WebView {

    public CustomWebview(Context context) {
        super(context);
    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
