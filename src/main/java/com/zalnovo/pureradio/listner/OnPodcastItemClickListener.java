/*
 * Reports a podcast item click by position, along with two View arguments.
 */
package com.zalnovo.pureradio.listner;

import android.view.View;

public interface OnPodcastItemClickListener {
    void OnItemPodcastClick(int position, View view1, View view2);
}
