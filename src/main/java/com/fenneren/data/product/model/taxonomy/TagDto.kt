/*
 * Holds one tag's tid and name, either of which may be null.
 */
package com.fenneren.data.product.model.taxonomy

data class TagDto (
	val tid: String?,
	val name: String?
)
