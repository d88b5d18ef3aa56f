/*
 * Forwards a product-list request straight to the repository and returns its Response, with no
 * flow or dispatcher switch, so the caller's context decides where the suspend call runs.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.domain.UseCase
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject

class GetProductListUseCase @Inject constructor(
    private val productRepository: ProductRepository,
) : UseCase<GetProductListUseCase.Param, Response<ProductResponse>>() {

    /**
     * Only guid and apiKey are required; every other field has a default and is forwarded
     * unchanged, so null filters reach the repository as null.
     */
    data class Param(
        var guid: String,
        var apiKey: String,
        var nid: String? = null,
        var lang: String? = null,
        var tid: String? = null,
        var type: String? = null,
        var limit: Int? = null,
        var imageUrl:String = ""
    )

    override suspend fun doWork(params: Param): Response<ProductResponse> {
        return productRepository.provideProducts(
            guid = params.guid,
            apiKey = params.apiKey,
            limit = params.limit,
            nid = params.nid,
            tid = params.tid,
            lang = params.lang,
            type = params.type,
            imageUrl = params.imageUrl

        )
    }
}
