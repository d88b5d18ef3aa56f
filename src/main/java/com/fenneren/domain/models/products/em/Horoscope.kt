/*
 * Wraps a nullable list of Signs, so a null list and an empty list remain distinct.
 */
package com.fenneren.domain.models.products.em

data class Horoscope(

    val signs: List<Signs>?
)
