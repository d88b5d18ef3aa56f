/*
 * Describes one list entry: its identifiers, an ad flag that defaults to false, and its snippet.
 */
package com.fenneren.data.product.model.youtube

class YouTubeItemDto {

	var etag: String? = null
		private set

	var id: String? = null
		private set

	var isTypeAd: Boolean = false
		private set

	var kind: String? = null
		private set

	var snippet: SnippetDto? = null
		private set
}
