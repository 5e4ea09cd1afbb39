/*
 * Callback that ConsumerVoiceViewHolder.playVoice passes to AudioPlayer.play. When the duration is
 * known, it marks the holder as playing and fills the bar linearly; for example, an 8000 ms clip
 * animates progress from 0 to 8000 over 8 seconds. On completion it removes the holder from the
 * player's listeners and resets its state.
 */
package agent.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import utils.AudioPlayer;
import app.logging.Logger2;

class PlaybackListener implements AudioPlayer.PlaybackCallback {
    private static final String TAG = "AmsConsumerVoiceViewHolder";

    final ConsumerVoiceViewHolder holder;

    PlaybackListener(ConsumerVoiceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(boolean playbackCompleted, String filePath) {
        Logger2.INSTANCE.debug(TAG, "onPlaybackCompleted: audio playback reached end of file");
        holder.audioPlayer.getListeners().remove(holder);
        holder.setPlayingState(false);
    }

    @Override
    public void onDurationReady(String filePath, int duration) {
        holder.setPlayingState(true);
        // A new animator replaces the holder's previous reference, which setPlayingState(false)
        // and recycle later cancel.
        holder.progressAnimator = ValueAnimator.ofInt(0, duration);
        holder.progressAnimator.setDuration(duration);
        holder.progressAnimator.setInterpolator(new LinearInterpolator());
        holder.progressBar.setMax(duration);
        holder.progressAnimator.addUpdateListener((ValueAnimator animation) -> {
            holder.progressBar.setProgress((Integer) animation.getAnimatedValue());
        });
        holder.progressAnimator.start();
    }
}
