/*
 * Holds the largest thumbnail's url, with its height and width kept as strings.
 */
package com.fenneren.data.product.model.youtube

class ThumbMaxResDto {

	var url: String? = null
		private set

	var height: String? = null
		private set

	var width: String? = null
		private set
}
