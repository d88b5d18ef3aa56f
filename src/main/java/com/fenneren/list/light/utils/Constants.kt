/*
 * Shared string and number constants for list screens: a page type, carousel layout keys, grid
 * cell counts, a list guid, tracking labels and order-type values compared against server data.
 */
package com.fenneren.list.light.utils

object Constants {
    const val MEA_PAGE_TYPE = "podcastDetailMea"
    /**
     * Number of cells per grid row. LIBRARY_GRID_NB_CELL below is a separate constant with the
     * same value.
     */
    const val GRID_CELL_IN_LINE = 2

    const val CARROUSEL_TYPE_GRID = "thema-grid"
    const val CARROUSEL_TYPE_GRID_V = "grid-v"
    const val CARROUSEL_TYPE_TAG_VERTICAL = "tag-vertical"
    const val CARROUSEL_TYPE_NEWS_P = "news-p"
    const val CARROUSEL_TYPE_TIME_P = "time-p"
    const val CARROUSEL_TYPE_EDITION_S = "edition-s"
    const val CARROUSEL_TYPE_EDITION_D = "edition-d"
    const val CARROUSEL_TYPE_EMISSION_S = "emission-s"
    const val CARROUSEL_TYPE_EMISSION_P = "emission-p"
    const val CARROUSEL_TYPE_EMISSION_D = "emission-d"
    const val CARROUSEL_TYPE_THEMA_P = "thema-p"
    const val CARROUSEL_TYPE_UNE_P = "une-p"
    const val CARROUSEL_TYPE_LIVE_AUDIO = "live_audio"
    const val LIBRARY_GRID_NB_CELL = 2
    const val DECRYPT_LIST_DECRYPT = "app-podcasts-rfi-fr-get-em-liste-manuelle-decryp"

    //Tracking
    const val TRACK_CARROUSEL_EXPLORE = "carrousel_explore"
    const val TRACK_THEMATIC_EXPLORE = "thematic_explore"

    const val THEMATIC_OPTINS = "thematic_optins"

    /**
     * Order-type values matched against list metadata, so they must match the server strings
     * exactly.
     */
    const val EPISODICS_ORDER_TYPE = "episodic"
    const val SERIAL_ORDER_TYPE = "serial"
    const val SINGLE_TYPE = "single"
}
