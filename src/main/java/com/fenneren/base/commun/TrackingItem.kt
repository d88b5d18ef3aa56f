package com.fenneren.base.commun

/**
 * What a page-display event reports to Piano. pageTrackingCode is the page's first chapter;
 * orientation is the screen orientation reported with it.
 */
data class TrackingItem(
    val pageName: String = "",
    val pageTrackingCode: String = "",
    val chapter2: String = "",
    val url: String = "",
    val type: String = "",
    val contentTitle: String = "",
    val typeContent: String = "",
    val emissionName: String = "",
    val contentId: String = "",
    val emissionId: String = "",
    val emissionTypeTags: Array<String> = emptyArray(),
    val superTags: Array<String> = emptyArray(),
    val idSuperTags: Array<String> = emptyArray(),
    val tagThema: Array<String> = emptyArray(),
    val idTagThem: Array<String> = emptyArray(),
    val tagAuthors: Array<String> = emptyArray(),
    val idTagAuthors: Array<String> = emptyArray(),
    val orientation: String = "",
    val publicationDate: String = "",
    val mode: String = "",
    val target: String = "",
)
