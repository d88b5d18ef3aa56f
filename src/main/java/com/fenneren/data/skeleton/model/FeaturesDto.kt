/*
 * Groups the global feature flags and the SDK settings into one immutable value.
 */
package com.fenneren.data.skeleton.model

import androidx.annotation.Keep

@Keep
data class FeaturesDto(
    val global: GlobalFeatureDto,
    val sdk: SdkDto,
)
