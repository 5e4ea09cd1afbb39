/*
 * Releases the shared ExoPlayer when the Compose effect that returned this result is disposed.
 */
package app.player.levelvideo

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(private val player: MutableState<ExoPlayer>) : DisposableEffectResult {
    override fun dispose() {
        player.value.release()
    }
}
