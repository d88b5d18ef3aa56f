/*
 * Stand-in for the DirectionalCarousel library (package directionalcarousel), which no registry
 * serves: a listener told of taps on a carousel page.
 */
package directionalcarousel.page;

import android.view.View;

public interface OnPageClickListener<T> {
    void onSingleTap(View view, T item);

    void onDoubleTap(View view, T item);
}
