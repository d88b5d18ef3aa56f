/* Stand-in for the Didomi consent SDK's DidomiInitializeParameters (io.didomi.sdk), which no
 * registry here serves: only the parameters the app passes. */
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val disableDidomiRemoteConfig: Boolean = false,
    val languageCode: String? = null
)
