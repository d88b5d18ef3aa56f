/*
 * Forwards Facebook tracking setup, page-view logging and consent changes to an injected
 * FacebookTrack, keeping no state; setConsent passes its Boolean flag through unchanged.
 */
package com.fenneren.domain.usecase.tracking

import android.content.Context
import com.fenneren.domain.repository.tracking.FacebookTrack
import javax.inject.Inject

class FacebookTrackingUseCase @Inject constructor(
    private val facebookTrack : FacebookTrack
) {
    fun init(context : Context) {
        facebookTrack.init(context)
    }
    fun logViewContent(entrepriseId : String, pageCat : String, page : String) {
        facebookTrack.logViewContent(entrepriseId, pageCat, page)
    }
    fun setConsent(flag : Boolean) {
        facebookTrack.setConsent(flag)
    }
}
