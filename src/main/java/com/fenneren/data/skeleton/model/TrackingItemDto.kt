package com.fenneren.data.skeleton.model

/**
 * One tracking entry of the skeleton JSON ("trackingCode": [{"key": ..., "value": ...}]).
 */
data class TrackingItemDto(val key: String?, val value: String?)
