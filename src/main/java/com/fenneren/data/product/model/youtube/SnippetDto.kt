/*
 * Holds one item's title, description, channel, thumbnails, playlist and resource reference. The
 * setters are private, so values arrive through Gson's reflective deserialization.
 */
package com.fenneren.data.product.model.youtube

import com.google.gson.annotations.SerializedName

class SnippetDto {

	var channelTitle: String? = null
		private set

	var description: String? = null
		private set

	var thumbnails: ThumbnailsDto? = null
		private set

	var title: String? = null
		private set

	var playlistId: String? = null
		private set

	/**
	 * Gson fills this field from either a "resourceId" key or an "itemResource" key.
	 */
	@SerializedName(
		value = "resourceId",
		alternate = ["itemResource"]
	)
	var resourceId: ItemResourceDto? = null
		private set
}
