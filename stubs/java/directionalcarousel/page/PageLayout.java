/*
 * Stand-in for the DirectionalCarousel library (package directionalcarousel): the frame that holds
 * one carousel page's layout.
 */
package directionalcarousel.page;

import android.content.Context;
import android.widget.FrameLayout;

public class PageLayout extends FrameLayout {
    public PageLayout(Context context) {
        super(context);
    }
}
