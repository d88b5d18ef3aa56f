/*
 * Three nullable header strings defaulting to empty, not null; not Serializable.
 */
package com.fenneren.domain.models.skeleton

class HomeSecondHeader(
    val headerTitre: String? = "",
    val headerText: String? = "",
    val headerImage: String? = ""
)
