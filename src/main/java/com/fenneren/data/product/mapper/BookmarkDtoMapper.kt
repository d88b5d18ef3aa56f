/*
 * Copies uid and json one-to-one between the Room BookmarkDto row and the domain Bookmark.
 */
package com.fenneren.data.product.mapper

import com.fenneren.data.product.model.room.BookmarkDto
import com.fenneren.domain.models.products.Bookmark

fun BookmarkDto.toEntity(): Bookmark {
    return Bookmark(
        uid = uid,
        json = json
    )
}

fun Bookmark.toDto(): BookmarkDto {
    return BookmarkDto(
        uid = uid,
        json = json
    )
}
