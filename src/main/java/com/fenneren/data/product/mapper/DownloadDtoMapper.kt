/*
 * Converts between the Room download record and the domain Download by copying the same fifteen
 * fields in both directions.
 */
package com.fenneren.data.product.mapper

import com.fenneren.data.product.model.room.DownloadDto
import com.fenneren.domain.models.products.Download

/**
 * The arguments are positional, so both constructors must keep this parameter order.
 */
fun DownloadDto.toEntity() = Download(
    uid, title, emissionName, description, date, image, soundUrl, time,
    shareLink, file, downloadId, downloadStatus, intro, progression, position
)

fun Download.toDto() = DownloadDto(
    uid, title, emissionName, description, date, image, soundUrl, time,
    shareLink, file, downloadId, downloadStatus, intro, progression, position
)
