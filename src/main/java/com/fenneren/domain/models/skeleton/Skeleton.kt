/*
 * Serializable root model combining the optional home and player sections, grdp and features with
 * tag strings, YouTube settings and advertising.
 */
package com.fenneren.domain.models.skeleton

import java.io.Serializable

data class Skeleton(val homeSection: HomeSection?,
                    val playerSection: PlayerSection?,
                    val grdp: Grdp?,
                    val tagAuthor: String,
                    val tagTheme: String,
                    val tagSection: String,
                    val tagProgramType: String,
                    val youtubeConfig: String,
                    val youtubeLiveId: String,
                    val code: String,
                    val features: Features?,
                    val advertising: List<Advertising> = ArrayList(),
                    val skipUrl: String) : Serializable {

    companion object {
        /**
         * Builds an instance with every nullable field null, every string empty and a new
         * advertising list on each call.
         */
        fun empty() = Skeleton(null, null, null, "", "", "", "",
                "", "", "", null, ArrayList(), "")
    }
}
