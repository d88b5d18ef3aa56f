/*
 * Wraps a list of breaking news items as one value.
 */
package com.fenneren.data.skeleton.model.menu

data class BreakingNewDto (
    val list: List<BreakingNewItemDto>
)
