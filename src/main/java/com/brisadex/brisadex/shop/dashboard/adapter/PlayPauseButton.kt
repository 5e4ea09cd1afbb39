package com.brisadex.brisadex.shop.dashboard.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.media3.common.Player

/**
 * The play/pause toggle over a teaser video. A tap flips the wanted state and reports it through
 * onShouldVideoPlayChange (the owner plays or pauses the player); the button is selected while the
 * video should play.
 */
class PlayPauseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs) {

    var onShouldVideoPlayChange: ((Boolean) -> Unit)? = null

    /** The state the video starts in once a player is attached. */
    var shouldInitiallyPlay: Boolean = true
        set(value) {
            field = value
            isSelected = value
        }

    init {
        isSelected = shouldInitiallyPlay
        setOnClickListener {
            isSelected = !isSelected
            onShouldVideoPlayChange?.invoke(isSelected)
        }
    }

    fun setPlayer(player: Player) {
        player.playWhenReady = isSelected
    }
}
