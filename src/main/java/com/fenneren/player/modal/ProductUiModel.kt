/*
 * Plain display values for one program. Every field defaults to an empty string or zero, giving
 * the blank model used by ModalPlayerUiState's default.
 */
package com.fenneren.player.modal

class ProductUiModel(
    val guid: String = "",
    val title: String = "",
    val soundUrl: String = "",
    val shortyUrl: String = "",
    val emissionName: String = "",
    val date: String = "",
    val downloadStatus: Int = 0,
    val soundReadingTime: String = "",
    val intro: String = ""
)
