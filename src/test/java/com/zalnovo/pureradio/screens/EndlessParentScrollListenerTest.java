/*
 * Drives EndlessParentScrollListener by calling onScrollChange directly with a NestedScrollView
 * laid out at 400×500 around 2000 px of content. The list adapter's item count follows the field
 * items. onLoadMore is overridden to record each page number with its item count, so the test can
 * count loads.
 */
package com.zalnovo.pureradio.screens;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalnovo.pureradio.listner.EndlessParentScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The show page's episode list asks for the next page at the bottom of its scroll view, once per page. */
@RunWith(RobolectricTestRunner.class)
public class EndlessParentScrollListenerTest {

    /**
     * getItemCount reads this field on every call, so setting it to 30 later stands in for a page
     * of items arriving.
     */
    int items = 15;

    @Test
    public void loadsOnePageEachTimeTheBottomIsReachedAfterNewItems() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        NestedScrollView scroll = new NestedScrollView(context);
        View content = new View(context);
        // 2000 px of content in a 500 px viewport puts the bottom at scrollY 1500.
        content.setMinimumHeight(2000);
        scroll.addView(content);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 400, 500);

        final List<int[]> loads = new ArrayList<>();
        EndlessParentScrollListener listener = new EndlessParentScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(new int[]{page, totalItemsCount});
            }
        };

        // At scrollY 800 the bottom is not reached, so nothing loads.
        listener.onScrollChange(scroll, 0, 800, 0, 700);
        assertEquals(0, loads.size());
        // Two events at the bottom give one load, page 1 with 15 items. With no new items, the
        // second event asks for nothing.
        listener.onScrollChange(scroll, 0, 1500, 0, 1400);
        listener.onScrollChange(scroll, 0, 1500, 0, 1450);
        assertEquals(1, loads.size());
        assertEquals(1, loads.get(0)[0]);
        assertEquals(15, loads.get(0)[1]);

        items = 30;
        // Once items has grown to 30, scrolling up from 1500 to 1400 still loads nothing.
        listener.onScrollChange(scroll, 0, 1400, 0, 1500);
        assertEquals(1, loads.size());
        // Reaching the bottom again with the larger count loads page 2 and reports 30 items.
        listener.onScrollChange(scroll, 0, 1500, 0, 1400);
        assertEquals(2, loads.size());
        assertEquals(2, loads.get(1)[0]);
        assertEquals(30, loads.get(1)[1]);
    }
}
