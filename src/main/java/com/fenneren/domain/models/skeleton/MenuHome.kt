/*
 * Describes one home menu entry: identity, navigation targets, tracking codes, optional header
 * texts and carousel.
 */
package com.fenneren.domain.models.skeleton

import com.fenneren.base.Carousel
import java.io.Serializable
import java.util.ArrayList

/**
 * Every field has a default, so no-argument construction works; header fields default to null
 * here, unlike HomeSecondHeader's empty strings.
 */
data class MenuHome(
    val guid: String = "",
    val label: String? = "",
    val type: String = "",
    val deepLink: String = "",
    val pageName: String = "",
    val pageChapter1: String = "",
    val pageUrl: String = "",
    val tagCode: String = "",
    val trackingCodePush: String = "",
    val trackingCodeChap1: String? = null,
    val trackingCodeChap2: String? = null,
    val trackingCodeChap3: String? = null,
    val trackingCodeX4: String? = null,
    val trackingCodeX6: String? = null,
    val headerTitre: String? = null,
    val headerText: String? = null,
    val headerImage: String? = null,
    val url: String? = null,
    val carousel: ArrayList<Carousel>? = null,
) : Serializable
