/*
 * Reports a click on a replay item by its list position.
 */
package com.zalnovo.pureradio.listner;

public interface OnPeplayItemClickListener {
    void OnItemReplayClick(int position);
}
