/*
 * Groups a nullable list of tags under a nullable vid.
 */
package com.fenneren.data.product.model.taxonomy

data class TaxonomyDto(
	val vid: String?,
	val tags: List<TagDto>?
)
