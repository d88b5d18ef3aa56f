/*
 * Reports a click on an enclosure item by its list position.
 */
package com.zalnovo.pureradio.listner;

public interface OnEnclosureItemClickListener {
    void OnItemEnclosureClick(int position);
}
