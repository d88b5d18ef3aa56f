/*
 * Stand-in for the DirectionalCarousel library (package directionalcarousel): one page of the
 * carousel. It inflates the adapter's page layout into a PageLayout, lets the subclass fill it
 * with its item, and reports single and double taps on it to the adapter's listener.
 */
package directionalcarousel.page;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PageFragment<T extends Parcelable> extends Fragment {

    public static final String ARG_ITEM = "carousel_item";
    public static final String ARG_LAYOUT = "carousel_layout";

    private OnPageClickListener<T> listener;

    public abstract View setupPage(PageLayout container, T item);

    public void setOnPageClickListener(OnPageClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final T item = getArguments().getParcelable(ARG_ITEM);
        PageLayout page = new PageLayout(getContext());
        inflater.inflate(getArguments().getInt(ARG_LAYOUT), page, true);
        final View content = setupPage(page, item);
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTap(content, item);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTap(content, item);
                return true;
            }
        });
        page.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        page.setOnClickListener(v -> {
            if (listener != null) listener.onSingleTap(content, item);
        });
        return page;
    }
}
