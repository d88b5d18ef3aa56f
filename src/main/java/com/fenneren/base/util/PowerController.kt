/*
 * Declares one check that decides whether high-resolution images may be fetched.
 */
package com.fenneren.base.util

interface PowerController {
    fun canFetchHighResolutionImages(): Boolean
}
