/*
 * Builds an AdView and at once configures and loads its banner through BannerViewConfig, passing
 * the element's pave as position targeting.
 */
package com.fenneren.ads.banner

import android.content.Context
import android.view.View
import com.fenneren.base.commun.AppName
import com.google.android.gms.ads.AdView

fun bannerView(
    context: Context, element: BannerInfo, atInterValueChap: String, appName: AppName,
    adsTestMode: Boolean, language: String, pageType: String, isTablet: Boolean
):
        View = AdView(context).apply {

        BannerViewConfig(
            this,
            BannerViewConfig.getBannerId(appName, language, pageType, isTablet, if (element.pave == "0") "pave1" else "pave2"),
            BannerViewConfig.VAL_HOME_SECTION,

        ).initBannerView(
            adsTestMode
            , appName
            , element.pave
            , BannerViewConfig.VAL_LOC_CONTENT
            , language
            , isTablet
            ,  pageType == "home")

    }
