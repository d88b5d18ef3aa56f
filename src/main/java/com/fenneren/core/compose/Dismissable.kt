/*
 * Wraps content in Material's SwipeToDismiss and turns a finished swipe into a single callback.
 */
package com.fenneren.core.compose

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable

/**
 * Content that the user can swipe away sideways; a swipe past the threshold in either direction
 * calls onDismiss.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Dismissable(
    onDismiss: () -> Unit,
    directions: Set<DismissDirection> = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
    content: @Composable () -> Unit,
) {
    // Any target value other than Default means a swipe reached a dismissed state, so onDismiss
    // runs; returning true lets the state settle there, leaving the content swiped off.
    val dismissState = rememberDismissState(confirmStateChange = { value ->
        if (value != DismissValue.Default) onDismiss()
        true
    })
    // The empty background means the area revealed behind the swipe shows nothing.
    SwipeToDismiss(
        state = dismissState,
        directions = directions,
        background = {},
        dismissContent = { content() }
    )
}
