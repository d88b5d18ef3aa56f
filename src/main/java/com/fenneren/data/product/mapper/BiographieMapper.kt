/*
 * Maps a biography API response into the domain BiographieResponse by reusing the product
 * pipeline. Each BiographieDto is reshaped into a ProductDto. The list is then wrapped in a
 * ProductResponseDto whose other result fields are null, and ProductDtoMapper turns it into the
 * domain product list. Paging values are copied straight from the response result.
 */
package com.fenneren.data.product.mapper

import com.fenneren.data.core.FmmMapper
import com.fenneren.data.product.model.biographie.BiographieDto
import com.fenneren.data.product.model.biographie.BiographieResponseDto
import com.fenneren.data.product.model.product.ProductDto
import com.fenneren.data.product.model.product.ProductResponseDto
import com.fenneren.data.product.model.product.ProductResultDto
import com.fenneren.domain.models.products.BiographieResponse

import javax.inject.Inject

class BiographieMapper @Inject constructor(
    private val productDtoMapper: ProductDtoMapper
) : FmmMapper<BiographieResponseDto, BiographieResponse> {
    override fun map(from: BiographieResponseDto): BiographieResponse {
        return toEntity(from)
    }

    /**
     * Each journalist is mapped as a product. The list is empty, and every paging value is null,
     * when result is null.
     */
    private fun toEntity(biographieResponseDto: BiographieResponseDto): BiographieResponse {
        // If result is present but its list is null, products is also null and is handed to
        // ProductDtoMapper as is.
        val products = biographieResponseDto.result?.list?.map { toProductDto(it) }
        return BiographieResponse(
            list = productDtoMapper.map(ProductResponseDto(ProductResultDto(null, products, null, null, null, null), null)).productList,
            nbElement = biographieResponseDto.result?.nbElement,
            currentPage = biographieResponseDto.result?.currentPage,
            lastPage = biographieResponseDto.result?.lastPage,
            nbItemPage = biographieResponseDto.result?.nbItemPage
        )
    }

    /**
     * The call passes 40 positional arguments, so adding or reordering ProductDto parameters can
     * shift values into the wrong fields whenever the types still match. body fills two slots, and
     * everything after taxonomy is null.
     */
    private fun toProductDto(biographieDto: BiographieDto): ProductDto {
        return ProductDto(
            biographieDto.nid,
            biographieDto.created,
            biographieDto.changed,
            biographieDto.name,
            "",
            biographieDto.type,
            biographieDto.role,
            biographieDto.body,
            biographieDto.images,
            null,
            biographieDto.body,
            biographieDto.source,
            biographieDto.url,
            null,
            null,
            null,
            biographieDto.taxonomy,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null
        )
    }
}
