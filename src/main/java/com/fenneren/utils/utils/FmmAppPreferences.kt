/*
 * Stores and reads app settings through the injected PreferencesManager by pairing each
 * AppPreference setter with a getter on the same string key. Getters pass a default, usually
 * empty() or false, which is returned when nothing has been stored under that key. The class holds
 * no state besides prefManager, so every read goes straight to the manager and sees the latest
 * write. A few keys are shared by two method pairs, and a few methods bypass key lookup and call
 * dedicated manager members for language and IAB consent.
 */
package com.fenneren.utils.utils

import com.fenneren.base.extension.empty
import com.fenneren.base.util.AppPreference
import javax.inject.Inject

class FmmAppPreferences @Inject constructor(private val prefManager: PreferencesManager) :
    AppPreference {
    /**
     * The skeleton JSON is stored as one opaque string; getSkeletonTemp returns empty() until a
     * value has been saved here.
     */
    override fun saveSkeletonTemp(json: String) {
        prefManager.putSharedPreferences("SQUELETON_PREFS", json)
    }

    override fun getSkeletonTemp(): String =
        prefManager.getSharedPreferences("SQUELETON_PREFS", empty())

    /**
     * The id is nullable to match the interface; the getter below reads the same key with an
     * empty() default.
     */
    override fun setYoutubeResolverId(id: String?) {
        prefManager.putSharedPreferences("APP_PARAM_YOUTUBE_RESOLVER_LIVE_WS", id)
    }

    override fun getYoutubeResolverId(): String {
        return prefManager.getSharedPreferences("APP_PARAM_YOUTUBE_RESOLVER_LIVE_WS", empty())
    }

    override fun setVideoListApi(api: String) {
        prefManager.putSharedPreferences("PREF_YOUTUBE_VIDEO_LIST_API", api)
    }

    override fun getVideoListApi(): String {
        return prefManager.getSharedPreferences("PREF_YOUTUBE_VIDEO_LIST_API", empty())
    }

    override fun setYoutubeApiKey(api: String?) {
        prefManager.putSharedPreferences("YT_API_KEY", api)
    }

    override fun getYoutubeApiKey(): String {
        return prefManager.getSharedPreferences("YT_API_KEY", empty())
    }

    /**
     * The prefix, like the product base values that follow, is kept as a raw string; the setters
     * write it exactly as passed, with no validation or joining.
     */
    override fun setThemaUrlPrefix(prefix: String?) {
        prefManager.putSharedPreferences("TAG_THEMA_URL_PREFIX", prefix)
    }

    override fun getThemaUrlPrefix(): String {
        return prefManager.getSharedPreferences("TAG_THEMA_URL_PREFIX", empty())
    }

    override fun setProductByUrlBase(ws: String?) {
        prefManager.putSharedPreferences("PRODUCT_BY_URL_WS", ws)
    }

    override fun getProductByUrlBase(): String {
        return prefManager.getSharedPreferences("PRODUCT_BY_URL_WS", empty())
    }

    /**
     * Writes the key that getProductByTagSlugBase reads further down, where the default is a fixed
     * slug rather than empty().
     */
    override fun setProductByTagSlugBase(ws: String?) {
        prefManager.putSharedPreferences("PRODUCT_BY_TAG_SLUG", ws)
    }

    override fun setProductByTagBase(ws: String?) {
        prefManager.putSharedPreferences("PRODUCT_BY_TAG", ws)
    }

    override fun getProductByTagBase(): String {
        return prefManager.getSharedPreferences("PRODUCT_BY_TAG", empty())
    }

    override fun setProductByNidBase(ws: String?) {
        prefManager.putSharedPreferences("PRODUCT_BY_NID", ws)
    }

    override fun getProductByNidBase(): String {
        return prefManager.getSharedPreferences("PRODUCT_BY_NID", empty())
    }

    override fun setTimeLineGuid(ws: String?) {
        prefManager.putSharedPreferences("TIME_LINE_GUID", ws)
    }

    override fun getTimeLineGuid(): String {
        return prefManager.getSharedPreferences("TIME_LINE_GUID", empty())
    }

    /**
     * Language is not kept under a key here; the getter reads languagePref and the setter calls
     * setNewLanguage on the manager.
     */
    override fun getAppLanguage() = prefManager.languagePref

    /**
     * Only the exact code "ZH" is remapped: setLanguage("ZH") stores "CN", while "zh" or "EN" are
     * passed through unchanged.
     */
    override fun setLanguage(lg: String) {
        prefManager.setNewLanguage(
            if (lg == "ZH") "CN" else lg
        )
    }

    override fun setDebugAds(isDebug: Boolean) {
        prefManager.putSharedPreferences("PREF_KEY_ADS_DEBUG", isDebug)
    }

    override fun getDebugAds(): Boolean {
        return prefManager.getSharedPreferences("PREF_KEY_ADS_DEBUG", false)
    }

    /**
     * Tests only whether the key exists, not its stored value, so after setCanShowAds(false) this
     * still returns true.
     */
    override fun canShowAdsFirstStart(): Boolean {
        return prefManager.contains("PREF_SHOW_ADS")
    }

    override fun setCanShowAds(canShow: Boolean) {
        prefManager.putSharedPreferences("PREF_SHOW_ADS", canShow)
    }

    override fun setShowOldGrpd(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_SHOW_GRPD", enable)
    }

    /**
     * Both GRPD flags default to true, so these getters report true until a setter has stored
     * false.
     */
    override fun getShowOldGrpd(): Boolean {
        return prefManager.getSharedPreferences("PREF_SHOW_GRPD", true)
    }

    override fun getShowNewGrpd(): Boolean {
        return prefManager.getSharedPreferences("PREF_SHOW_NEW_GRPD", true)
    }

    override fun setShowNewGrpd(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_SHOW_NEW_GRPD", enable)
    }

    /**
     * The privacy opt-in flags below all default to false, so a user reads as not opted in until a
     * setter stores true.
     */
    override fun setIsAtOptIn(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_KEY_PRIVACY_AT_INTERNET", enable)
    }

    override fun getIsAtOptIn(): Boolean {
        return prefManager.getSharedPreferences("PREF_KEY_PRIVACY_AT_INTERNET", false)
    }

    override fun setIsPianoOptin(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_KEY_PRIVACY_PIANO", enable)
    }

    override fun getIsPianoOptin(): Boolean {
        return prefManager.getSharedPreferences("PREF_KEY_PRIVACY_PIANO", false)
    }

    /**
     * The setter says Choice and the getter says OptIn, but both use the same key, so the getter
     * returns whatever this setter last stored.
     */
    override fun setIsBatchOptChoice(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_KEY_PRIVACY_BATCH", enable)
    }

    override fun getIsBatchOptIn(): Boolean {
        return prefManager.getSharedPreferences("PREF_KEY_PRIVACY_BATCH", false)
    }

    override fun setBatchSendUserInfoChoice(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_KEY_PRIVACY_BATCH_USER_INFO", enable)
    }

    override fun getBatchSendUserInfoChoice(): Boolean {
        return prefManager.getSharedPreferences("PREF_KEY_PRIVACY_BATCH_USER_INFO", false)
    }

    /**
     * The Didomi key strings are spelled as they stand; any renaming would orphan values already
     * saved under the old key.
     */
    override fun setIsFirstRunWithDidomi(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_IS_FIRST_RUN_WITH_DIDOMY", enable)
    }

    override fun getIsFirstRunWithDidomi(): Boolean {
        return prefManager.getSharedPreferences("PREF_IS_FIRST_RUN_WITH_DIDOMY", false)
    }

    override fun setIsDidomiEnable(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_IS_DIDOMY_ENABLE", enable)
    }

    override fun getIsDidomiEnable(): Boolean {
        return prefManager.getSharedPreferences("PREF_IS_DIDOMY_ENABLE", false)
    }

    override fun getIsTargetSpotEnabled(): Boolean {
        return prefManager.getSharedPreferences("PREF_IS_TARGETSPOT_ENABLE", false)
    }

    override fun setIsTargetSpotEnabled(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_IS_TARGETSPOT_ENABLE", enable)
    }

    override fun setIsAdsEnable(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_IS_ADS_ENABLE", enable)
    }

    override fun getIsAdsEnable(): Boolean {
        return prefManager.getSharedPreferences("PREF_IS_ADS_ENABLE", false)
    }

    override fun getDidomiWebViewPref(): String {
        return prefManager.getSharedPreferences("PREF_DIDOMY_WEB_VIEW", empty())
    }

    override fun getTargetSpotUrl(): String {
        return prefManager.getSharedPreferences("PREF_TARGETSPOT_URL", empty())
    }

    override fun getJingleUrl(): String {
        return prefManager.getSharedPreferences("PREF_JINGLE_URL", empty())
    }

    /**
     * getRandomString(12) is evaluated on every call, even when a value is already stored, and
     * this class does not save it; only setAdIdStringValue writes this key.
     */
    override fun getAdIdStringValue(): String {
        return prefManager.getSharedPreferences(
            "PREF_AD_ID", getRandomString(12)
        )
    }

    override fun getPublicIpAfterCheckingConsent(): String {
        return prefManager.getSharedPreferences("PREF_PUBLIC_IP", empty())
    }

    /**
     * Declared nullable, although the read supplies an empty() default; saveBreakingNews writes
     * the same key.
     */
    override fun getBreakingNews(): String? = prefManager.getSharedPreferences(
        "APP_LAST_CLOSED_BREAKING", empty()
    )

    /**
     * Both consent strings come from dedicated PreferencesManager methods instead of a key lookup
     * in this class.
     */
    override fun getIabConsent(): String {
        return prefManager.getIabConsent()
    }

    override fun getIAbtcfAddTlConsent(): String {
        return prefManager.getIAbtcfAddTlConsent()
    }

    override fun getSkipUrl(): String {
        return prefManager.getSharedPreferences("PREF_SKIP_URL", empty())
    }

    override fun getSearchGuid(): String {
        return prefManager.getSharedPreferences("PREF_SEARCH_GUID", empty())
    }

    override fun setIsFacebookEnable(enable: Boolean) {
        prefManager.putSharedPreferences("PREF_IS_FACEBOOK_ENABLE", enable)
    }

    override fun getIsFacebookEnable(): Boolean {
        return prefManager.getSharedPreferences("PREF_IS_FACEBOOK_ENABLE", false)
    }

    override fun getProductByEpisodic(): String {
        return prefManager.getSharedPreferences("APP_PRODUCT_BY_EPISODES", empty())
    }

    override fun getProductBySerial(): String {
        return prefManager.getSharedPreferences("APP_PRODUCT_BY_SERIALS", empty())
    }

    override fun getIsOldUserHasOptIn(): Boolean {
        return false
    }

    override fun setIsOldUserHasOptIn(value: Boolean) {
    }

    // Random alphanumeric string of the given length
    private fun getRandomString(len: Int) = ('A'..'Z').plus('a'..'z').plus('0'..'9').run {
        (1..len).map { this.random() }.joinToString(empty())
    }

    /**
     * When nothing is stored, the fixed slug "f24-v3-get-contents-by-tag-slug" is returned, so
     * this getter never falls back to empty().
     */
    override fun getProductByTagSlugBase(): String {
        return prefManager.getSharedPreferences(
            "PRODUCT_BY_TAG_SLUG",
            "f24-v3-get-contents-by-tag-slug"
        )
    }

    /**
     * Shares the "APP_PARAM_VARIANT" key with setMockParamVariant, so a write through either pair
     * changes what both getters return.
     */
    override fun setIsAtDebugerActive(enable: String) {
        prefManager.putSharedPreferences("APP_PARAM_VARIANT", enable)
    }

    /**
     * Returns "PROD" when the key has never been written, the same default as getMockParamVariant.
     */
    override fun getIsAtDebugerActive(): String {
        return prefManager.getSharedPreferences("APP_PARAM_VARIANT", "PROD")
    }

    override fun setDayNightMode(mode: String) {
        prefManager.putSharedPreferences("APP_DARK_MODE", mode)
    }

    /**
     * With no stored value the mode reads "APP_NIGHT_MODE_SYSTEM"; callers compare these mode
     * strings, so a new mode must use a matching constant.
     */
    override fun getDayNightMode(): String {
        return prefManager.getSharedPreferences("APP_DARK_MODE", "APP_NIGHT_MODE_SYSTEM")
    }

    override fun setAppImgRes(value: String) {
        prefManager.putSharedPreferences("KEY_IMG_RESOLUTION", value)
    }


    /**
     * Falls back to "APP_LOAD_HIGHT_IMG" when unset; the value is written and read back as a plain
     * string.
     */
    override fun getAppImgRes(): String =
        prefManager.getSharedPreferences("KEY_IMG_RESOLUTION", "APP_LOAD_HIGHT_IMG")

    override fun setMockParamVariant(value: String) {
        prefManager.putSharedPreferences("APP_PARAM_VARIANT", value)
    }

    override fun getMockParamVariant(): String =
        prefManager.getSharedPreferences("APP_PARAM_VARIANT", "PROD")

    override fun setDidomiWebViewPref(value: String) {
        prefManager.putSharedPreferences("PREF_DIDOMY_WEB_VIEW", value)
    }

    override fun setTargetSpotUrl(value: String) {
        prefManager.putSharedPreferences("PREF_TARGETSPOT_URL", value)
    }

    override fun setJingleUrl(value: String) {
        prefManager.putSharedPreferences("PREF_JINGLE_URL", value)
    }

    override fun setConsentForTargetSpot(value: String) {
        prefManager.putSharedPreferences("PREF_CONSENT_TARGET_SPOT", value)
    }

    /**
     * The consent is kept as a string, not a Boolean, and reads "0" until setConsentForTargetSpot
     * stores another value.
     */
    override fun getConsentForTargetSpot(): String {
        return prefManager.getSharedPreferences(
            "PREF_CONSENT_TARGET_SPOT",
            "0"
        )
    }

    /**
     * After this write, getAdIdStringValue returns the stored value instead of its random default.
     */
    override fun setAdIdStringValue(value: String){
        prefManager.putSharedPreferences("PREF_AD_ID", value)
    }

    override fun setPublicIpAfterCheckingConsent(value: String) {
        prefManager.putSharedPreferences("PREF_PUBLIC_IP", value)
    }

    /**
     * Returns the literal "Latest stories" until a title is saved; the launcher guid below
     * likewise has a fixed default.
     */
    override fun getLauncherTitle(): String {
        return prefManager.getSharedPreferences(
            "PREF_LAUNCHER_TITLE", "Latest stories")
    }
    override fun setLauncherTitle(value: String) {
        prefManager.putSharedPreferences("PREF_LAUNCHER_TITLE", value)
    }

    override fun getLauncherGuid(): String {
        return prefManager.getSharedPreferences(
            "PREF_LAUNCHER_GUID", "f24-en-android-tv-last-edition")
    }

    override fun setLauncherGuid(value: String) {
        prefManager.putSharedPreferences("PREF_LAUNCHER_GUID", value)
    }

    /**
     * Records the guid of the breaking news item last closed, which getBreakingNews later returns.
     */
    override fun saveBreakingNews(guid: String) {
        prefManager.putSharedPreferences("APP_LAST_CLOSED_BREAKING", guid)
    }

    /**
     * Paired with getSkipUrl, which reads this key with an empty() default.
     */
    override fun saveSkipUrl(value: String){
        prefManager.putSharedPreferences("PREF_SKIP_URL", value)
    }

    /**
     * Paired with getSearchGuid, which reads this key with an empty() default.
     */
    override fun saveSearchGuid(value: String){
        prefManager.putSharedPreferences("PREF_SEARCH_GUID", value)
    }
    /**
     * Writes "APP_PRODUCT_BY_EPISODES", which getProductByEpisodic reads with an empty() default.
     */
    override fun setProductByEpisodic(value: String){
        prefManager.putSharedPreferences("APP_PRODUCT_BY_EPISODES", value)
    }

    /**
     * Writes "APP_PRODUCT_BY_SERIALS", which getProductBySerial reads with an empty() default.
     */
    override fun setProductBySerial(value: String){
        prefManager.putSharedPreferences("APP_PRODUCT_BY_SERIALS", value)
    }
}
