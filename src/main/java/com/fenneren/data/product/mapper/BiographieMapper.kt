package com.fenneren.data.product.mapper

import com.fenneren.data.core.FmmMapper
import com.fenneren.data.product.model.biographie.BiographieDto
import com.fenneren.data.product.model.biographie.BiographieResponseDto
import com.fenneren.data.product.model.product.ProductDto
import com.fenneren.domain.models.products.BiographieResponse

import javax.inject.Inject

class BiographieMapper @Inject constructor(
) : FmmMapper<BiographieResponseDto, BiographieResponse> {
    override fun map(from: BiographieResponseDto): BiographieResponse {
        return toEntity(from)
    }

    /**
     * Only paging fields are copied. results is always an empty list, and every paging value is
     * null when result is null.
     */
    private fun toEntity(biographieResponseDto: BiographieResponseDto): BiographieResponse {
        return BiographieResponse(
            list = arrayListOf(),
            nbElement = biographieResponseDto.result?.nbElement,
            currentPage = biographieResponseDto.result?.currentPage,
            lastPage = biographieResponseDto.result?.lastPage,
            nbItemPage = biographieResponseDto.result?.nbItemPage
        )
    }

    /**
     * Arguments are positional and follow ProductDto's constructor order, so reordering its fields
     * silently shifts these values. body fills two slots, and the fifth argument is an empty
     * string.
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
