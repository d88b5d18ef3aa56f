/*
 * Keeps at most one DeepLinkData in memory in a singleton. setDeepLinkData replaces the stored
 * value, releaseDeepLinkData clears it, and getDeepLinkData returns it or null.
 */
package com.fenneren.data.product.repository.deeplink

import com.fenneren.domain.models.products.deeplink.DeepLinkData
import com.fenneren.domain.repository.product.deeplink.DeeplinkStoreRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeeplinkStoreRepositoryImpl @Inject constructor() : DeeplinkStoreRepository {
    private var deepLinkData: DeepLinkData? = null

    override fun setDeepLinkData(deepLinkData: DeepLinkData?) {
        this.deepLinkData = deepLinkData
    }

    override fun releaseDeepLinkData() {
        this.deepLinkData = null
    }

    override fun getDeepLinkData(): DeepLinkData? = deepLinkData
}
