/*
 * Wraps the player menu items in a list that is non-null.
 */
package com.fenneren.data.skeleton.model.menu

data class MenuPlayerDto (
    val list: List<MenuPlayerItemDto>
)
