/*
 * A closed set of playback sources, where Offline carries an id with a string queue and PlayList
 * carries only an id.
 */
package com.fenneren.base

sealed class PlayingType {
    class Offline(val id : Int, val queue: List<String>) : PlayingType()
    class PlayList(val id : Int) : PlayingType()
    data object Player : PlayingType()
    data object BottomSheet : PlayingType()
    data object OfflineBottomSheet : PlayingType()
}
