/*
 * Wraps a single nullable name, used in MultimediaElementDto's em_types list.
 */
package com.fenneren.data.product.model.em

data class EmTypeDto(val name: String?)
