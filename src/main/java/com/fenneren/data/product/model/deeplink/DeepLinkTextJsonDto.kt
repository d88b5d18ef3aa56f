/*
 * Carries one app deep link string, declared non-null, named app_deeplink.
 */
package com.fenneren.data.product.model.deeplink

class DeepLinkTextJsonDto(
    val app_deeplink: String,
)
