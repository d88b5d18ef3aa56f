/*
 * A mutable breaking-news item without isActive. empty() builds a new instance on each call, so
 * callers can reassign its fields without affecting other instances.
 */
package com.fenneren.domain.models.products

import com.fenneren.base.extension.empty

data class BreakingNewView(var guid: String,
                           var label: String,
var date:String=String.empty(),
var text:String=String.empty(),
var url:String=String.empty()){


    companion object {
        fun empty(): BreakingNewView {
            return BreakingNewView("","","","","")
        }
    }
}
