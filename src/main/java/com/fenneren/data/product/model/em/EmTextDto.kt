/*
 * Holds a text body and its legend, either of which may be null.
 */
package com.fenneren.data.product.model.em

data class EmTextDto(val body: String?, val legend: String?)
