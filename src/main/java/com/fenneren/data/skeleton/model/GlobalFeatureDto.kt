/*
 * Holds three nullable flags that default to true only when an argument is omitted, while an
 * explicit null stays null.
 */
package com.fenneren.data.skeleton.model

import androidx.annotation.Keep

@Keep
data class GlobalFeatureDto(
    val isBreakingNewsEnabled: Boolean? = true,
    val isBookmarksEnabled: Boolean? = true,
    val isTrackerActivityEnabled: Boolean? = true
)
