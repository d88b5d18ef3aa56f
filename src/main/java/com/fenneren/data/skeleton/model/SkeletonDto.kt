/*
 * Bundles global settings, features and a language list into one skeleton object.
 */
package com.fenneren.data.skeleton.model

data class SkeletonDto(
    val global: GlobalAppDto,
    val features: FeaturesDto,
    val languages: List<LanguageDto>,
)
