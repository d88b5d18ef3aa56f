/*
 * Serializable carousel item with one product's labels, tracking codes, deeplink, live flag and
 * streams; MenuPlayer reads only its first item's images, label and isLive.
 */
package com.fenneren.domain.models.skeleton

import java.io.Serializable

data class PlayerProductCarousel(
        val label: String,
        val guid: String,
        val now: String,
        val youtubeId: String,
        val images: String,
        val labelInfo: String,
        val trackingCode: String,
        val trackingCodeChap1: String,
        val deeplink: String,
        val isLive: Boolean,
        val stream: List<Stream>) : Serializable
