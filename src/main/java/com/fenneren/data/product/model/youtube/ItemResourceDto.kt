/*
 * Holds a kind and a videoId, both read-only outside the class.
 */
package com.fenneren.data.product.model.youtube

class ItemResourceDto {

	var kind: String? = null
		private set

	var videoId: String? = null
		private set
}
