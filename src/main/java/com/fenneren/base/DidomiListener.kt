/*
 * One callback that hands over the consent answer's vendor status as text.
 */
package com.fenneren.base

/**
 * Told when the user has answered the consent notice; status is the TargetSpot vendor status.
 */
interface DidomiListener {
    fun onAgreeDidomi(status: String)
}
