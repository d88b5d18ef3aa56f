/*
 * Stand-in for the DirectionalCarousel library (package directionalcarousel): the pager that shows
 * the carousel's pages side by side, the neighbours peeking in.
 */
package directionalcarousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CarouselViewPager extends ViewPager {

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
