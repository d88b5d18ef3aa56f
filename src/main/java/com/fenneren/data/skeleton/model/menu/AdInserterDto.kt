/*
 * Carries nullable ad insertion settings that readers must check before use.
 */
package com.fenneren.data.skeleton.model.menu

class AdInserterDto(
    val url: String?,
    val debug: Boolean?,
    val apiKey: String?,
    val stationId: String?,
    val domain: String?,
    val companyId: Int?,
    val tmax: Int?,
    val product: String?,
    val jingle: String?,
    val bitRae: Int? = 64,
    val audioFormat: String?,
    val vastVersion: String?,
    val placement: String?,
)
