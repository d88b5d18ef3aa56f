package com.fenneren.domain.models.products.detail

/**
 * This class represents a flash information.
 */
data class CustomFlash(
        /**
         * Flash body.
         */
        val body: String,

        /**
         * The title of the flash.
         */
        val title: String,

        /**
         * The legend text of the flash.
         */
        val legend: String
) {

}
