/*
 * Pairs a banner type with its pave string, and both fields can be changed.
 */
package com.fenneren.ads.banner

class BannerInfo(var bannerTypeEnum: BannerTypeEnum, var pave: String)
