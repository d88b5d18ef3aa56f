/*
 * Stand-in for the DirectionalCarousel library (package directionalcarousel): a pager adapter that
 * makes one page fragment of the given class per item, with the given page layout.
 */
package directionalcarousel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import directionalcarousel.page.OnPageClickListener;
import directionalcarousel.page.PageFragment;

public class CarouselPagerAdapter<T extends Parcelable, F extends PageFragment<T>> extends FragmentStatePagerAdapter {

    private final Class<F> pageClass;
    private final int pageLayout;
    private final ArrayList<T> items;
    private OnPageClickListener<T> listener;

    public CarouselPagerAdapter(FragmentManager fm, Class<F> pageClass, int pageLayout, ArrayList<T> items) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageClass = pageClass;
        this.pageLayout = pageLayout;
        this.items = items;
    }

    public void setOnPageClickListener(OnPageClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        F page;
        try {
            page = pageClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Bundle args = new Bundle();
        args.putParcelable(PageFragment.ARG_ITEM, items.get(position));
        args.putInt(PageFragment.ARG_LAYOUT, pageLayout);
        page.setArguments(args);
        page.setOnPageClickListener(listener);
        return page;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public float getPageWidth(int position) {
        return 0.8f;
    }
}
