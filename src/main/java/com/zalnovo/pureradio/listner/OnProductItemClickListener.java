/*
 * Reports a click on a product item by its list position.
 */
package com.zalnovo.pureradio.listner;

public interface OnProductItemClickListener {
    void OnItemProductClick(int position);
}
