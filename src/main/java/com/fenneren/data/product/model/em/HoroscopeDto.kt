/*
 * Holds a nullable list of SignsDto entries for MultimediaElementDto's horscope field.
 */
package com.fenneren.data.product.model.em

data class HoroscopeDto(
        val signs: List<SignsDto>?)
