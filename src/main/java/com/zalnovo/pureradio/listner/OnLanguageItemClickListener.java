/*
 * Reports a click on a language item by its list position.
 */
package com.zalnovo.pureradio.listner;

public interface OnLanguageItemClickListener {
    void OnItemLangClick(int position);
}
