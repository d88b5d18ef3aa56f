/*
 * Carries optional player settings: an API key string, a theme colour, related channels, two
 * endpoint URLs and two display flags.
 */
package com.fenneren.data.product.model.player.youtube

data class YoutubeConfigDto(
    val apiKeysAndroid: String?,
    val primaryThemeColor: String?,
    val relatedChannels: YoutubeRelatedChannelsDto?,
    val videoListApiUrl: String?,
    val videoResolverApiUrl: String?,
    val autonavRelatedVideos: Boolean?,
    val hideInfoBar: Boolean?
)
