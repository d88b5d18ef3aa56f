/*
 * Holds one page of items, along with the token and page info used for paging.
 */
package com.fenneren.data.product.model.youtube

class YouTubePlayListDto {

	var etag: String? = null
		private set

	var items: List<YouTubeItemDto>? = null
		private set

	var kind: String? = null
		private set

	var nextPageToken: String? = null
		private set

	var pageInfo: PageInfoDto? = null
		private set
}
