/*
 * Pairs an image format code with its URL, both possibly null.
 */
package com.fenneren.data.skeleton.model.menu

data class FormatDto(val code: String?, val url: String?)
