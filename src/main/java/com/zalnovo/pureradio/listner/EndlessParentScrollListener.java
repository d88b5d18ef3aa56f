/*
 * loading is true while a page is awaited, and previousTotalItemCount holds the count seen when
 * the last page arrived. Each scroll event first checks whether the count has grown, which ends
 * the wait, and only then asks for another page.
 */
package com.zalnovo.pureradio.listner;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Endless paging for a RecyclerView laid out in full inside a NestedScrollView: calls onLoadMore
 * when the scroll view reaches its bottom, then waits for the item count to grow before it asks
 * for another page.
 */
public abstract class EndlessParentScrollListener implements NestedScrollView.OnScrollChangeListener {

    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    private final LinearLayoutManager mLayoutManager;

    public EndlessParentScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int totalItemCount = mLayoutManager.getItemCount();
        // A smaller count means the list was cleared or replaced. Paging restarts from page 0, and
        // an empty list goes back to waiting for its first items.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        View child = v.getChildAt(v.getChildCount() - 1);
        // The last child is the scroll content; e.g. content 3000 px tall in a 1000 px view is at
        // the bottom once scrollY reaches 2000.
        boolean atBottom = child != null && scrollY >= child.getMeasuredHeight() - v.getMeasuredHeight();
        if (!loading && atBottom && scrollY > oldScrollY) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // Blocks further calls until the item count grows; a page that adds no items leaves
            // this true, so no later page is asked for.
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
