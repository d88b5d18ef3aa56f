/*
 * Pairs a notification button's non-null id with its display label.
 */
package com.fenneren.data.skeleton.model.push

data class NotifButtonDto(
        val id: String,
        val label: String
)
