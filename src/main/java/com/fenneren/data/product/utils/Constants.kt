/*
 * Shared constants: image format keys, screen and article type codes, an endpoint path segment, an
 * API format name, podcast and TV row type codes, and carousel defaults.
 */
package com.fenneren.data.product.utils

object Constants {

    const val BD_VERSION = 5
    const val APP_FORMAT_IMG_LOW = "294x220"
    const val APP_FORMAT_IMG_XXHIGH = "1024x576"
    const val APP_FORMAT_IMG_ONE_ONE = "1400x1400"
    const val APP_FORMAT_IMG_ORIGINAL = "original"

    /**
     * SCREEN_TYPE_VIDEO and SCREEN_VIDEO differ only in letter case, so string equality treats
     * them as distinct values.
     */
    const val SCREEN_TYPE_VIDEO = "video"
    const val SCREEN_TYPE_LIST = "list"
    const val SCREEN_VIDEO = "VIDEO"

    const val ARTICLE_TYPE_SHOWS = "emission"
    const val ARTICLE_TYPE_EDITION = "edition"
    const val ARTICLE_TYPE_MEA = "mea"
    const val ARTICLE_TYPE_EXTERNAL_LINK = "lienext"
    const val ARTICLE_TYPE_VIDEO = "video"
    const val ARTICLE_TYPE_INFOGRAPHIC = "infogra"

    const val GET_MEA_BASE_URL = "app-get-first-edition-of-show"

    const val API_JSON_FORMAT = "json2_mobile"

    /**
     * PODCAST_ROW_TYPE_PODCAST_HOME_LIVE and PODCAST_ROW_TYPE_NEWS both hold "news-p", so
     * comparing against either matches the same rows.
     */
    const val PODCAST_ROW_TYPE_PODCAST_HOME_LIVE = "news-p"
    const val PODCAST_ROW_TYPE_THEMES_H = "thema-p"
    const val PODCAST_ROW_TYPE_THEMES_V = "tag-vertical"
    const val PODCAST_ROW_TYPE_GRID = "thema-grid"
    const val PODCAST_ROW_TYPE_TIME_P = "time-p"
    const val PODCAST_ROW_TYPE_NEWS = "news-p"
    const val PODCAST_ROW_TYPE_FAVORITE = "favorite"
    const val PODCAST_ROW_TYPE_STATIC_AUDIO = "static_audio"

    const val TV_ROW_TYPE_TV_HEADER = "tv_header"
    const val TV_ROW_TYPE_TV_LIST = "tv_list"

    const val CAROUSEL_DEFAULT_LIMIT = 6
    const val CAROUSEL_DEFAULT_POSITION = 2


}
