/*
 * Hides a modal bottom sheet when called as a plain () -> Unit callback.
 */
package com.fenneren.list.light.home.podcast

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideBottomSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheet: ModalBottomSheetState
): () -> Unit {

    override fun invoke() {
        // hide() suspends while the sheet animates, so it runs on the given scope and invoke
        // returns at once.
        scope.launch {
            modalBottomSheet.hide()
        }
    }
}
