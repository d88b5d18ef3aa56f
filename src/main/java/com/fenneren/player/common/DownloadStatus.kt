/*
 * Closed set of download states, each a singleton compared by identity.
 */
package com.fenneren.player.common

sealed class DownloadStatus {
    data object IDLE : DownloadStatus()
    data object Running : DownloadStatus()
    data object Disk : DownloadStatus()
    data object Cloud : DownloadStatus()
}
