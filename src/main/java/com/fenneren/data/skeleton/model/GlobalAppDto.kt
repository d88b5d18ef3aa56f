/*
 * Holds app-wide configuration values, where name, version, YouTube settings and the four product
 * strings are required, and the episodic, serial, prefix, skip and advertising entries may be
 * null.
 */
package com.fenneren.data.skeleton.model

import androidx.annotation.Keep
import com.fenneren.data.skeleton.model.app.AdvertisingDto
import com.fenneren.data.skeleton.model.app.TagThemaUrlPrefixDto

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
data class GlobalAppDto(
    val name: String,
    val versionAndroid: String,
    val youtubeConfig: YoutubeConfigDto,
    val productByNid: String,
    val productByUrl: String,
    val productByTag: String,
    val productBySlug: String,
    val productByEpisodic: String?,
    val productBySerial: String?,
    val tagThemaUrlPrefix: TagThemaUrlPrefixDto?,
    val skipUrls: TagThemaUrlPrefixDto?,
    val advertising: List<AdvertisingDto>?
)
