/*
 * Immutable snapshot the modal player renders; defaults describe an empty, idle screen.
 */
package com.fenneren.player.modal

class ModalPlayerUiState(
    val product: ProductUiModel = ProductUiModel(),
    val isPlaying: Boolean = false,
    val isDownloadProgress: Boolean = false
)
