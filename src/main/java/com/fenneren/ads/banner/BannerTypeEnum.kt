/*
 * Two banner kinds, HOME and SECTION, as held by BannerInfo.
 */
package com.fenneren.ads.banner

enum class BannerTypeEnum {
    HOME,
    SECTION
}
