/*
 * Lists the layout kinds a carousel cell can take; CarouselBinding.cellType starts as EMISSION.
 */
package com.fenneren.domain.models.products.list

enum class CarouselTypeEnum {
    EMISSION, REDACTION, REDACTION_S, PLAYER_ITEM, AUDIO_VIDEO_SMALL_ITEM, TIME_LIGHT, TIME_LIGHT_S, LIST_V,
    LIVE_AUDIO, PODCAST_P, EMISSION_P, REDACTION_P, THEME_H, THEME_V, SHOW_GRID, PODCAST_HOME_NEWS, PODCAST_BY_TIME,
    PODCAST_TOP_ITEMS, EMISSION_D, EMISSION_S, EDITION_S, EDITION_D, MEA, NONE
}
