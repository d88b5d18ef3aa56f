/*
 * Asks the product repository for a podcast product response, mapping each Param field onto the
 * matching argument of provideProducts.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.domain.UseCase
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository

import javax.inject.Inject

class GetPodcastListUseCase @Inject constructor(
    private val productRepository: ProductRepository
) : UseCase<GetPodcastListUseCase.Param, Response<ProductResponse>>() {

    override suspend fun doWork(params: Param): Response<ProductResponse> {
        // guid, apiKey and limit go by position and the rest by name; a null limit or filter is
        // forwarded as null, leaving its meaning to the repository.
        return productRepository.provideProducts(
            params.guid,
            params.apiKey,
            params.limit,
            nid = params.nid,
            tid = params.tid,
            lang = params.lang,
            type = params.type,
            imageUrl = params.imageUrl,
            hasSound = params.hasSound
        )
    }

    /**
     * Only guid and apiKey are required; imageUrl defaults to an empty string and hasSound to 1
     * unless the caller sets them.
     */
    data class Param(
        var guid: String,
        var apiKey: String,
        var nid: String? = null,
        var lang: String? = null,
        var tid: String? = null,
        var type: String? = null,
        var limit: Int? = null,
        var imageUrl: String = "",
        var hasSound: Int? = 1
    )
}
