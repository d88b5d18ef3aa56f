/*
 * An immutable record where only guid and label are required; the other fields take defaults.
 */
package com.fenneren.domain.models.products

import com.fenneren.base.extension.empty

data class BreakingNewMap(
    val guid: String,
    val label: String,
    val date:String=String.empty(),
    val text:String=String.empty(),
    val url:String=String.empty(),
    val isActive: Boolean=false
)
