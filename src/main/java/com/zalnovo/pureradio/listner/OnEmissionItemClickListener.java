/*
 * Reports a click on an emission row by position, with its play ImageView.
 */
package com.zalnovo.pureradio.listner;

import android.widget.ImageView;

public interface OnEmissionItemClickListener {
    void OnItemEmissionClick(int position, ImageView icPlay);
}
