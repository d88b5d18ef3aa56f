/*
 * Maps player menu DTOs into domain models through nested toEntity extensions: a menu item maps
 * each of its products, and each product maps each of its streams. Null strings become empty, a
 * null isLive becomes false, and a missing stream list becomes an empty list, so callers get
 * non-null collections.
 */
package com.fenneren.data.skeleton.mapper

import com.fenneren.base.extension.empty
import com.fenneren.data.skeleton.model.menu.MenuPlayerItemDto
import com.fenneren.data.skeleton.model.menu.MenuPlayerItemProductDto
import com.fenneren.data.skeleton.model.menu.MenuPlayerProductStreamDto
import com.fenneren.domain.models.skeleton.MenuPlayer
import com.fenneren.domain.models.skeleton.PlayerProductCarousel
import com.fenneren.domain.models.skeleton.Stream

object SkeletonPlayerMapper {

    fun MenuPlayerItemDto.toEntity(): MenuPlayer =
        MenuPlayer(
            label = label,
            labelInfo = labelInfo.orEmpty(),
            products = products.mapTo(mutableListOf()) { it.toEntity() },
            trackingCode = "it.trackingCode.orEmpty()",
            trackingCodeChap1 = "it.trackingCodeChap1.orEmpty()",
            deepLink = deeplink.orEmpty(),
            screenName = screenName
        )

    fun MenuPlayerItemProductDto.toEntity(): PlayerProductCarousel =
        PlayerProductCarousel(
            label = label.orEmpty(),
            guid = guid.orEmpty(),
            now = now.orEmpty(),
            youtubeId = stream?.firstOrNull { it.youtubePlaylistId.isNullOrEmpty().not() }?.youtubePlaylistId.orEmpty(),
            images = images?.firstOrNull()?.url ?: empty(),
            labelInfo = labelInfo.orEmpty(),
            trackingCode = "product.trackingCode.orEmpty()",
            trackingCodeChap1 = "product.trackingCodeChap1.orEmpty()",
            deeplink = deeplink.orEmpty(),
            isLive = isLive ?: false,
            stream = stream?.mapTo(mutableListOf()) { it.toEntity() } ?: mutableListOf()
        )

    fun MenuPlayerProductStreamDto.toEntity(): Stream =
        Stream(
            bitrate = bitrate.orEmpty(),
            format = format.orEmpty(),
            url = url.orEmpty()
        )

}
