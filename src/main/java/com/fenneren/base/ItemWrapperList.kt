/*
 * Pairs an item with a changeable integer type tag and an optional string id.
 */
package com.fenneren.base

class ItemWrapperList<T>(val `object`: T, itemType: Int, val id: String = "") {
    var itemType: Int = -1

    init {
        this.itemType = itemType
    }

    fun setType(type: Int){
        itemType = type
    }
}
