/*
 * Groups the maxres, default and standard thumbnails; the standard one reuses the default
 * thumbnail type.
 */
package com.fenneren.data.product.model.youtube

import com.google.gson.annotations.SerializedName

class ThumbnailsDto {

	/**
	 * Gson accepts the largest thumbnail under either "maxres" or "thumbMaxRes".
	 */
	@SerializedName(
		value = "maxres",
		alternate = ["thumbMaxRes"]
	)
	var maxres: ThumbMaxResDto? = null
		private set

	var thumbDefault: ThumbDefaultDto? = null
		private set

	var standard: ThumbDefaultDto? = null
		private set
}
