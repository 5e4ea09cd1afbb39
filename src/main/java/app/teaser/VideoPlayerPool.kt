/*
 * Keeps at most three muted, endlessly looping ExoPlayer instances keyed by view id, shared
 * through a lazily created singleton. init must run before the first acquirePlayer, because
 * createPlayer builds each player from the stored Application. Entries stay ordered from least to
 * most recently acquired. Each release path stops and releases the player, runs the entry's
 * onPlayerDestroy callback and removes the entry.
 */
package app.teaser

import android.app.Application
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.DefaultLoadControl

class VideoPlayerPool {


    private lateinit var application: Application

    class PlayerEntry(
        val viewId: String,
        val player: ExoPlayer,
        val onPlayerDestroy: () -> Unit
    )

    private val entries = mutableListOf<PlayerEntry>()

    private fun createPlayer(): ExoPlayer {
        /**
         * Buffers at least 5 s and at most 10 s, and starts playing after 1 s, or after 5 s
         * following a rebuffer.
         */
        val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(5_000, 10_000, 1_000, 5_000).build()
        val player = ExoPlayer.Builder(application).setLoadControl(loadControl).build()
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.setPlayWhenReady(true)
        player.setVolume(0f)
        return player
    }

    fun acquirePlayer(viewId: String, onPlayerDestroy: () -> Unit): ExoPlayer {
        val existingEntry = entries.find { it.viewId == viewId }
        // Moving the entry to the end marks it most recent, so the oldest-first loop below evicts
        // it last.
        if (existingEntry != null) {
            entries.remove(existingEntry)
            entries.add(existingEntry)
            return existingEntry.player
        }

        // Idle players are collected before any eviction, and all of them go at once when the pool
        // is full.
        val nonPlayingPlayers = entries.filter { !it.player.isPlaying }

        // At capacity: drop idle players first, then the oldest ones
        if (entries.size >= MAX_POOL_SIZE && nonPlayingPlayers.isNotEmpty()) {
            nonPlayingPlayers.forEach { entry ->
                entry.player.stop()
                entry.player.clearVideoSurface()
                entry.player.release()
                entry.onPlayerDestroy()
                entries.remove(entry)
            }
        }

        // Example: three playing entries and no idle ones means the first entry is evicted,
        // leaving two, and the new player brings the count back to three.
        while (entries.size >= MAX_POOL_SIZE) {
            val oldestEntry = entries.first()
            oldestEntry.player.stop()
            oldestEntry.player.release()
            oldestEntry.onPlayerDestroy()
            entries.remove(oldestEntry)
        }

        val newPlayer = createPlayer()
        val newEntry = PlayerEntry(viewId, newPlayer, onPlayerDestroy)
        entries.add(newEntry)

        return newEntry.player
    }

    fun releaseByViewId(viewId: String) {
        entries.find { it.viewId == viewId }?.let { entry ->
            entry.player.stop()
            entry.player.clearVideoSurface()
            entry.player.release()
            entry.onPlayerDestroy()
            entries.remove(entry)
        }
    }

    fun releaseAll() {
        entries.forEach { entry ->
            entry.player.stop()
            entry.player.clearVideoSurface()
            entry.player.release()
            entry.onPlayerDestroy()
        }
        entries.clear()
    }

    fun init(app: Application) {
        application = app
    }


    companion object {
        private const val MAX_POOL_SIZE = 3
        /**
         * Created on the first getOrCreate call and kept for the life of the process.
         */
        private var instance: VideoPlayerPool? = null

        fun getOrCreate(): VideoPlayerPool {
            return instance ?: VideoPlayerPool().also { instance = it }
        }
    }
}
