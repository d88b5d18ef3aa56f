/*
 * Contract for Facebook tracking: setup with a Context, content-view logging and consent.
 */
package com.fenneren.domain.repository.tracking

import android.content.Context

interface FacebookTrack {
    fun init(context: Context)
    fun logViewContent(entrepriseId:String,pageCat:String,page:String)
    fun setConsent(flag:Boolean)
}
