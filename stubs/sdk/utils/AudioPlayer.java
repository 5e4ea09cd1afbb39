// Stand-in for the evdedex messaging SDK's voice-message player (no registry serves the SDK): Android's MediaPlayer, one file
// at a time (the first commit's PlayingAudioManager stops the one playing when another starts).
package utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.chat2.AudioPlayable;
import app.chat2.PlayingAudioManager;
import chat.Playable;
import com.evdedex.infra.ICallback;

public class AudioPlayer {
    private final List<Playable> listeners = new ArrayList<>();
    private final PlayingAudioManager playing = new PlayingAudioManager();
    private Playback current;

    public interface PlaybackCallback {
        /** playbackCompleted: it ran to its end (false: stopped before). */
        void onCompletion(boolean playbackCompleted, String filePath);

        void onDurationReady(String filePath, int duration);
    }

    /** The rows showing a playback, to be told to stop. */
    public List<Playable> getListeners() {
        return listeners;
    }

    /** Plays the file (stopping any other); the callback hears its duration, then its end. */
    public void play(String filePath, String id, PlaybackCallback callback) {
        Playback playback = new Playback(filePath, callback);
        playing.addPlayingAndStopOthers(playback);
        current = playback;
        playback.start();
    }

    public void stop() {
        playing.stopAllPlaying();
    }

    /** The position in the file playing, in milliseconds (0 when none plays). */
    public int getCurrentLocation() {
        return current == null ? 0 : current.player.getCurrentPosition();
    }

    /** Hands the playback of this file, if it is the one playing, a new callback. */
    public void attach(String filePath, PlaybackCallback callback) {
        if (current != null && current.filePath.equals(filePath)) current.callback = callback;
    }

    /** The file's duration in milliseconds, given to the callback on the main thread. */
    public static void getDuration(String filePath, ICallback<Integer, Exception> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
            int duration = player.getDuration();
            main.post(() -> callback.onSuccess(duration));
        } catch (Exception e) {
            main.post(() -> callback.onError(e));
        } finally {
            player.release();
        }
    }

    private class Playback implements AudioPlayable {
        final String filePath;
        final MediaPlayer player = new MediaPlayer();
        PlaybackCallback callback;

        Playback(String filePath, PlaybackCallback callback) {
            this.filePath = filePath;
            this.callback = callback;
        }

        void start() {
            try {
                player.setDataSource(filePath);
                player.prepare();
            } catch (Exception e) {
                playing.removePlaying(this);
                player.release();
                if (current == this) current = null;
                return;
            }
            player.setOnCompletionListener(mp -> {
                playing.removePlaying(this);
                end(true);
            });
            player.start();
            callback.onDurationReady(filePath, player.getDuration());
        }

        @Override
        public void stop() {
            player.stop();
            end(false);
        }

        private void end(boolean completed) {
            player.release();
            if (current == this) current = null;
            callback.onCompletion(completed, filePath);
        }
    }
}
