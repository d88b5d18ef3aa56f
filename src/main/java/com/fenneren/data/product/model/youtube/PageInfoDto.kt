/*
 * Carries result counts, which default to zero and are read-only outside the class.
 */
package com.fenneren.data.product.model.youtube

class PageInfoDto {

	var totalResults = 0
		private set

	var resultsPerPage = 0
		private set
}
