/*
 * Tracks AudioPlayable items in a set and logs the set after each change. addPlayingAndStopOthers
 * runs stopAllPlaying before it adds the new item, and stopPlaying calls stop on an item and then
 * removes it.
 */
package app.chat2

import app.logging.Logger2

import java.util.HashSet

internal class PlayingAudioManager {


    /**
     * A HashSet, so adding an equal item twice keeps only one entry; equality comes from
     * AudioPlayable.
     */
    private val playingItems: MutableSet<AudioPlayable> = HashSet()

    private fun addPlaying(audioPlayable: AudioPlayable) {
        Logger2.log(TAG, "addPlaying: adding $audioPlayable")
        playingItems.add(audioPlayable)
        Logger2.log(TAG, this.toString())
    }

    fun addPlayingAndStopOthers(audioPlayable: AudioPlayable) {
        Logger2.log(TAG, "addPlayingAndStopOthers: adding $audioPlayable")
        stopAllPlaying()
        addPlaying(audioPlayable)
    }

    /**
     * Removes the item without calling stop on it; stopPlaying does both.
     */
    fun removePlaying(audioPlayable: AudioPlayable) {
        Logger2.log(TAG, "removePlaying: removing $audioPlayable")
        playingItems.remove(audioPlayable)
        Logger2.log(TAG, this.toString())
    }

    fun stopAllPlaying() {
        playingItems.forEach { audioPlayable -> stopPlaying(audioPlayable) }
        Logger2.log(TAG, this.toString())
    }

    fun stopPlaying(audioPlayable: AudioPlayable) {
        Logger2.log(TAG, "stopPlaying: stopping and removing $audioPlayable")
        audioPlayable.stop()
        removePlaying(audioPlayable)
    }

    override fun toString(): String {
        return "Currently in list ${playingItems.size} items. $playingItems"
    }

    companion object {
        private const val TAG = "PlayingAudioManager"
    }

}
