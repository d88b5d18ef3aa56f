/*
 * Holds one button's identifier and label as a plain value record.
 */
package com.fenneren.data.skeleton.model.grpd

data class GrpdButtonDto(
    val id: String,
    val label: String,
)
