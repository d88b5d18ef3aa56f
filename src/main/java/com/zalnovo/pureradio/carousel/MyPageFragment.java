/*
 * Fills one carousel page: the page_content view inside the given PageLayout gets the item's
 * title, and that same view is returned as the page.
 */
package com.zalnovo.pureradio.carousel;

import android.view.View;
import android.widget.TextView;

import com.zalnovo.pureradio.R;

import directionalcarousel.page.PageFragment;
import directionalcarousel.page.PageLayout;

public class MyPageFragment extends PageFragment<MyPageItem> {

    @Override
    public View setupPage(PageLayout container, MyPageItem item) {
        View content = container.findViewById(R.id.page_content);
        ((TextView) content.findViewById(R.id.title)).setText(item.getTitle());
        return content;
    }
}
