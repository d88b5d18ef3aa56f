/* Stand-in for the Didomi consent SDK's events (io.didomi.sdk.events), which no registry here
 * serves: the events the app listens to, sent by the stand-in's notice and preferences screen. */
package io.didomi.sdk.events

class HideNoticeEvent

class NoticeClickAgreeEvent

class PreferencesClickAgreeToAllEvent

class PreferencesClickDisagreeToAllEvent

class PreferencesClickSaveChoicesEvent

class PreferencesClickPurposeAgreeEvent(val purposeId: String)

class PreferencesClickPurposeDisagreeEvent(val purposeId: String)

class PreferencesClickVendorAgreeEvent(val vendorId: String)

class PreferencesClickVendorDisagreeEvent(val vendorId: String)

/**
 * Every method does nothing by default; listeners override those they need.
 */
open class EventListener {
    open fun hideNotice(event: HideNoticeEvent) {}
    open fun noticeClickAgree(event: NoticeClickAgreeEvent) {}
    open fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}
    open fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {}
    open fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {}
    open fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {}
    open fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {}
    open fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {}
    open fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {}
}
