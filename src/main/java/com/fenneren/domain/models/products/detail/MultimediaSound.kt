/*
 * Plain holder for a sound's title, author and url, each of which may be null; it is not
 * Parcelable.
 */
package com.fenneren.domain.models.products.detail

data class MultimediaSound(val title: String?, val author: String?, val url: String?)
