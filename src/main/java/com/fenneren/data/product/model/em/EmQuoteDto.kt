/*
 * Quote made of its text and an optional author DTO.
 */
package com.fenneren.data.product.model.em

import com.fenneren.data.product.model.product.AuthorDto

data class EmQuoteDto(
    val text: String?,
    val author: AuthorDto?,
)
