/*
 * Holds a header's title, text and image, each nullable but defaulting to empty.
 */
package com.fenneren.domain.models.products.list

data class HomeSecondHeader(
    val headerTitre: String? = "", val headerText: String? = "",
    val headerImage: String? = ""
)
