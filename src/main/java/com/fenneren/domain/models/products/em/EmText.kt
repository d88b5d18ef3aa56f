/*
 * Holds a body string and a legend string, each of which may be null.
 */
package com.fenneren.domain.models.products.em

data class EmText(
    val body: String?,
    val legend: String?
)
