/*
 * Wraps one non-null ContentDto in a reassignable field.
 */
package com.fenneren.data.product.model.player.now

data class ResultDto(
    var content: ContentDto
)
