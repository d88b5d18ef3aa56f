/*
 * Holds one stream's bitrate, format and url as read-only strings, Serializable for Java object
 * serialization.
 */
package com.fenneren.domain.models.skeleton

import java.io.Serializable

class Stream(
        val bitrate: String,
        val format: String,
        val url: String
) : Serializable
