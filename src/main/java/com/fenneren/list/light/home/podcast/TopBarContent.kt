/*
 * Renders the podcast timeline top bar from the shared state and wires its sheet action. Tapping
 * it records tracking first, then opens the modal bottom sheet in a coroutine.
 */
package com.fenneren.list.light.home.podcast

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopBarContent  (
    private val state: PodcastTimeLineUiState,
    private val navigateToSetting: () -> Unit,
    private val trackSettings: () -> Unit,
    private val scope: CoroutineScope,
    private val modalBottomSheet: ModalBottomSheetState
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val selectedLanguage = state.languageUiModel.selectedLanguage
        PodcastTimeLineTopBar(
            showToolbar = state.showToolbar,
            selectedLanguage = selectedLanguage,
            navigateToSetting = navigateToSetting,
            showSheet = {
                trackSettings()
                scope.launch {
                    // show() suspends during the opening animation, so it is launched on the given
                    // scope rather than called from the plain callback.
                    modalBottomSheet.show()
                }
            }
        )
    }
}
