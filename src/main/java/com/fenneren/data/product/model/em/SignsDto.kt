/*
 * Pairs a sign's nullable name with its nullable description, for HoroscopeDto's signs list.
 */
package com.fenneren.data.product.model.em

data class SignsDto(
        val name: String?,
        val description: String?)
