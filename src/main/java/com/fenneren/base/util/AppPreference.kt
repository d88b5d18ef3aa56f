package com.fenneren.base.util

@Suppress("PropertyName")
interface AppPreference {

    var productBySerial: String
    var productByNidBase: String
    var productByUrlBase: String
    var productByTagBase: String
    var productByTagSlugBase: String
    var productByEpisodic: String
    fun getIsBatchOptIn(): Boolean
    fun getIsAtOptIn(): Boolean
    fun setIsAtOptIn(enable: Boolean)

    /**
     * use to determinate if an other page opened in webView
     */
    var didomyWebViewPref: String

    /**
     * These three are read-only here and written through saveSearchGuid, saveSkeletonTemp and
     * saveSkipUrl.
     */
    val searchGuid: String

    val skeletonTemp: String
    val skipUrl: String

    fun getIsDidomyEnable(): Boolean
    fun setIsDidomyEnable(enable: Boolean)
    fun getIsFacebookEnable(): Boolean
    fun setIsFacebookEnable(enable: Boolean)
    fun getIsPianoOptin(): Boolean
    fun setIsPianoOptin(enable: Boolean)
    fun getIsFirstRunWithDidomy(): Boolean
    fun setIsFirstRunWithDidomy(enable: Boolean)
    var jingleUrl: String
    /**
     * Used to save guid of the breaking news
     *
     * @param guid breaking news guid
     *
     */
    fun saveBreakingNews(guid: String)
    fun saveSkeletonTemp(json: String)
    fun saveSkipUrl(value: String)
    fun saveSearchGuid(value: String)

    /**
     * @return breaking news guid
     *
     */
    val breakingNews: String
    /**
     * Read-only here; changed through setLanguage.
     */
    val appLanguage: String
    /**
     * Used to save language of application
     *
     */
    fun setLanguage(lg: String)

    var launcherGuid: String
    var timeLineGuid: String
    var mockParamVariant: String
    var showOldGrpd: Boolean
    var showNewGrpd: Boolean
    /**
     * These names do not match: setCanShowAds pairs with the canShowAdsFirstStart getter.
     */
    fun setCanShowAds(canShow: Boolean)
    fun canShowAdsFirstStart(): Boolean
    /**
     * This interface has a setter for this choice but no getter.
     */
    fun setIsBatchOptChoice(enable: Boolean)
    var targetSpotUrl: String
    fun getIsAdsEnable(): Boolean
    fun setIsAdsEnable(enable: Boolean)
    var consentForTargetSpot: String
    var videoListApi: String
    var appImgRes: String
    fun getIsTargetSpotEnabled(): Boolean
    fun setIsTargetSpotEnabled(enable: Boolean)
    /**
     * These consent strings are read-only here and cannot be set through this interface.
     */
    val iAbtcfAddTlConsent: String
    val iabConsent: String
    fun getIsOldUserHasOptIn(): Boolean
    fun setIsOldUserHasOptIn(value: Boolean)
    var dayNightMode: String
    /**
     * Unlike the other switches, this flag is a String and not a Boolean.
     */
    fun getIsAtDebugerActive(): String
    fun setIsAtDebugerActive(enable: String)
    var batchSendUserInfoChoice: Boolean
    var youtubeApiKey: String
    var youtubeResolverId: String
    var launcherTitle: String
    var publicIpAfterCheckingConsent: String
    var themaUrlPrefix: String
    var adIdStringValue: String
    var debugAds: Boolean
}
