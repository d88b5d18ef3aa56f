/*
 * Parcelable now-playing item where every field has a default, so an empty instance can be built.
 * Duration holds whole seconds when built from metadata.
 */
package com.fenneren.player.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NowPlayingUiModel(
    val id: String = "",
    val artist: String = "",
    val title: String = "",
    val duration: Int = 0,
    val coverUrl: String = "",
    val hasCover: Boolean = false,
) : Parcelable
