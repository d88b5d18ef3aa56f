/*
 * Carries YouTube settings that Gson reads from JSON; @SerializedName maps each annotated key onto
 * its property, autonavRelatedVideos uses its own name as the key, and every property is nullable.
 */
package com.fenneren.data.skeleton.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class YoutubeConfigDto(
    @SerializedName("apiKeys_android")
    val apiKeysAndroid: String?,
    @SerializedName("primary_theme_color")
    val primaryThemeColor: String?,
    @SerializedName("relatedChannels")
    val relatedChannels: YoutubeRelatedChannelsDto?,
    @SerializedName("videoListApiURL")
    val videoListApiUrl: String?,
    @SerializedName("videoResolverApiURL")
    val videoResolverApiUrl: String?,
    val autonavRelatedVideos: Boolean?,
    @SerializedName("hide_info_bar")
    val hideInfoBar: Boolean?,
)
