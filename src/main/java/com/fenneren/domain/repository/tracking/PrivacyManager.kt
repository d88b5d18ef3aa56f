package com.fenneren.domain.repository.tracking

import android.app.Application

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.fenneren.base.DidomiListener

import io.didomi.sdk.exceptions.DidomiNotReadyException

interface PrivacyManager {
    /**
     * Init didomi Sdk
     */
    fun initSdk(application: Application)

    /**
     * check if app has AtInternet Active
     */
    fun isAtActive():Boolean

    /**
     * show didomi consent with customize callback
     */
    fun showPrivacy(activity: AppCompatActivity, didomiListener: DidomiListener)

    /**
     * show didomi consent without callback
     */
    fun showPrivacy(activity: FragmentActivity)

    /**
     * activate vendors that uses id purpose and id vendor
     */
    @Throws(DidomiNotReadyException::class)
    fun activateAllPurposeAndOnlyYoutubeVendor()

    /**
     * enable only youtube vendor (for newsLetter youtube case)
     */
    @Throws(DidomiNotReadyException::class)
    fun activateYoutube()
    /**
     * check youtube vendor status
     */
    @Throws(DidomiNotReadyException::class)
    fun isYoutubeEnable():Boolean

    /**
     * return target spot vendor status
     */
    fun getTargetSpotVendorStatus(): String

    /**
     * show didomi preference
     */
    fun showPreferences(activity: AppCompatActivity)
}
