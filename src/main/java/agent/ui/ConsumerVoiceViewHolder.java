/*
 * Shows a consumer's voice message with a play/pause button, a progress bar, a duration label, and
 * a download button while the file is not local. bindVoiceMessage chooses between two paths. With
 * a local file, it loads the duration, a click plays the file, and the status uses the download
 * flow. Without one, a click requests the download and the status uses the upload flow. Playback
 * goes through the messaging AudioPlayer: the holder adds itself to the player's listeners, and a
 * PlaybackListener or attach callback drives progressAnimator. stopPlaying, completion and recycle
 * remove the holder again. setPlayingState keeps the button drawable, content description and
 * progress in step with isPlaying.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import chat.Playable;
import app.conversation.FullMessageRow;
import app.conversation.MessagingChatMessage;
import app.messages.AbstractMessage;
import app.util4.AndroidUtils;
import utils.AudioPlayer;
import utils.TimeFormatter;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.ui.view.ui.CustomTextView;
import database.tables.FilesTable;
import app.logging.Logger2;
import compat.ContextColors;
import sdk.SdkInstance;
import model.TrackingEvent;

public class ConsumerVoiceViewHolder extends BaseMessageViewHolder implements Playable {

    private static final String TAG = "AmsConsumerVoiceViewHolder";

    /**
     * progressBar, audioPlayer and progressAnimator are package-private so PlaybackListener can
     * drive them.
     */
    ProgressBar progressBar;
    private CustomTextView durationText;
    private ImageView playPauseButton;
    AudioPlayer audioPlayer;
    private String conversationId;
    /**
     * Created when playback starts, either in PlaybackListener.onDurationReady or in
     * showCurrentPlaying. setPlayingState(false) and recycle cancel it.
     */
    ValueAnimator progressAnimator;
    private boolean isPlaying;

    private ImageView downloadButton;
    private DownloadableFileViewProcessor fileProcessor;

    /**
     * Message metadata captured in bindVoiceMessage and reused by onLoadNotStarted to rebuild the
     * download listener; -1 means not yet bound.
     */
    private long fileRowId = -1;
    private String previewUri;
    private long fileSize = -1;
    private String mimeType;
    /**
     * restoreState reloads the duration only while this is false; recycle resets it.
     */
    private boolean loaded = false;

    public ConsumerVoiceViewHolder(final View itemView, final MessagingChatMessage.MessageType messageType, String conversationId) {
        super(itemView, messageType);
        isPlaying = false;
        playPauseButton  = itemView.findViewById(R.id.U0);
        progressBar = itemView.findViewById(R.id.V0);
        durationText = itemView.findViewById(R.id.T0);
        // This id is the same one the processor uses for fileStatusView, so the download button
        // and the status view are one view.
        downloadButton = itemView.findViewById(R.id.x0);
        this.conversationId = conversationId;
        this.audioPlayer = SdkInstance.getInstance().getMessaging().getAudioPlayer();
        // Unlike the agent holder, these callbacks also toggle the play button. It is hidden while
        // the file is not started or loading, and shown once the file is complete.
        fileProcessor = new DownloadableFileViewProcessor(itemView, messageType) {
            @Override
            protected void onLoadNotStarted() {
                clearStatusAnimation();
                fileStatusView.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.INVISIBLE);
                fileStatusView.setImageResource(R.drawable.R);
                // ConsumerVoiceViewHolder.this is required because the processor has its own
                // fileRowId field, which would otherwise shadow the holder's. The other arguments
                // already resolve to holder fields.
                setDownloadClickListener(previewUri, fileSize, ConsumerVoiceViewHolder.this.fileRowId, mimeType);
            }

            @Override
            protected void onLoadInProgress() {
                fileStatusView.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.INVISIBLE);
                startProgressBar();
            }

            @Override
            protected void onLoadCompleted() {
                clearStatusAnimation();
                fileStatusView.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * The lambda keeps the arguments passed at the time of this call. A click while the
     * conversation's connection is not ready only plays the failed animation; otherwise it
     * requests a VOICE download.
     */
    private void setDownloadClickListener(String previewUri, long fileSize, long fileRowId, String mimeType) {
        downloadButton.setOnClickListener(v -> {
            if (!SdkInstance.getInstance().getMessaging().connection.isReady(conversationId)) {
                Logger2.INSTANCE.debug(TAG, "onClick: Socket not ready, play fail animation");
                fileProcessor.startFailedAnimation();
                return;
            }
            Logger2.INSTANCE.debug(TAG, "onClick: Download voice file " + previewUri);
            SdkInstance.getInstance().getMessaging().downloadFile(
                    TrackingEvent.VOICE,
                    conversationId,
                    conversationId,
                    previewUri,
                    fileSize,
                    fileRowId,
                    mimeType);
        });
    }

    /**
     * The duration arrives asynchronously. Both outcomes make the label visible, undoing the
     * INVISIBLE set in bindVoiceMessage; a failure shows "00:00".
     */
    private void loadDuration(String fullImagePath) {
        AudioPlayer.getDuration(fullImagePath, new ICallback<Integer, Exception>() {
            @Override
            public void onSuccess(Integer result) {
                Logger2.INSTANCE.debug(TAG, "onSuccess: set the duration string from milliseconds: " + result);
                durationText.setVisibility(View.VISIBLE);
                durationText.setText(TimeFormatter.format(result));
            }

            @Override
            public void onError(Exception error) {
                Logger2.INSTANCE.error(TAG, "onError: error getting the voice file duration. Set 00:00", error);
                durationText.setVisibility(View.VISIBLE);
                durationText.setText("00:00");
            }
        });
    }

    /**
     * The toggle reads isPlaying when clicked, and setPlayingState keeps that flag current.
     */
    private void setPlayPauseClickListener(String fullImagePath) {
        playPauseButton.setOnClickListener(v -> {
            if(isPlaying) {
                Logger2.INSTANCE.debug(TAG, "Play/pause button clicked. Stop playing");
                stopPlaying();
            }
            else {
                Logger2.INSTANCE.debug(TAG, "Play/pause button clicked. Start playing file: " + fullImagePath);
                playVoice(fullImagePath);
            }
        });
    }

    /**
     * Leaving the playing state also cancels the progress animation and empties the bar.
     */
    final void setPlayingState(boolean playing) {
        isPlaying = playing;
        Drawable playPauseDrawable;
        if(isPlaying) {
            playPauseDrawable = ContextColors.getDrawable(itemView.getContext(), R.drawable.f);
            playPauseButton.setContentDescription(AndroidUtils.getResources().getString(R.string.c));
        }
        else {
            playPauseDrawable = ContextColors.getDrawable(itemView.getContext(), R.drawable.g);
            playPauseButton.setContentDescription(AndroidUtils.getResources().getString(R.string.d));
            progressAnimator.cancel();
            progressBar.setProgress(0);
        }
        playPauseButton.setImageDrawable(playPauseDrawable);
    }

    @Override
    public void recycle() {
        // Only a row marked as playing has an animator and a listener registration to undo.
        // audioPlayer.stop() is not called, so audio already started keeps playing after the row
        // is reused.
        super.recycle();
        Logger2.INSTANCE.debug(TAG, "recycle: recycling AmsConsumerVoiceViewHolder");
        if(isPlaying) {
            progressAnimator.cancel();
            progressBar.setProgress(0);
            audioPlayer.getListeners().remove(ConsumerVoiceViewHolder.this);
        }
        loaded = false;
        isPlaying = false;
    }

    /**
     * Order: register as a listener, stop whatever is currently playing, then play. The progress
     * animation starts only when the PlaybackListener gets the duration.
     */
    public void playVoice(String voiceFileUri) {
        Logger2.INSTANCE.debug(TAG, "playVoiceMessage: play audio file: " + voiceFileUri);
        audioPlayer.getListeners().add(ConsumerVoiceViewHolder.this);
        audioPlayer.stop();
        audioPlayer.play(voiceFileUri, voiceFileUri, new PlaybackListener(this));
    }

    /**
     * Joins playback already in progress. The animator runs from location to duration over the
     * remaining milliseconds. For example, location 4000 and duration 10000 animate 4000→10000
     * over 6000 ms, starting the bar 40% full.
     */
    public void showCurrentPlaying(String filePath, int location, int duration) {
        Logger2.INSTANCE.debug(TAG, "setCurrentPlaying: binding currently playing file. FilePath = " + filePath + ", Location = " + location + ", Duration = " + duration);
        setPlayingState(true);
        audioPlayer.getListeners().add(ConsumerVoiceViewHolder.this);
        Logger2.INSTANCE.debug(TAG, "setCurrentPlaying: current location: " + audioPlayer.getCurrentLocation());
        progressAnimator = ValueAnimator.ofInt(location, duration);
        progressAnimator.setDuration(duration - location);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressBar.setMax(duration);
        progressAnimator.addUpdateListener(animation -> progressBar.setProgress((Integer) animation.getAnimatedValue()));
        progressAnimator.start();
        audioPlayer.attach(filePath, new AudioPlayer.PlaybackCallback() {

            @Override
            public void onCompletion(boolean playbackCompleted, String filePath) {
                Logger2.INSTANCE.debug(TAG, "onPlaybackCompleted: audio playback reached end of file");
                audioPlayer.getListeners().remove(ConsumerVoiceViewHolder.this);
                setPlayingState(false);
            }

            @Override
            public void onDurationReady(String filePath, int duration) {

            }
        });
    }

    public void bindVoiceMessage(String fullImagePath, FilesTable.FileLoadStatus loadStatus, FullMessageRow fullMessageRow) {
        // Stays hidden until loadDuration sets the duration or its 00:00 fallback.
        durationText.setVisibility(View.INVISIBLE);
        // The metadata is stored before branching, so both this bind and later onLoadNotStarted
        // calls use this message's values.
        previewUri = fullMessageRow.getFileMessage().getPreviewUri();
        fileSize = fullMessageRow.getChatMessage().getFileSize();
        fileRowId = fullMessageRow.getFileMessage().getFileRowId();
        mimeType = fullMessageRow.getChatMessage().getDialogId();

        if(!TextUtils.isEmpty(fullImagePath)) {
            Logger2.INSTANCE.debug(TAG, downloadButton.hashCode() +" fullImagePath available loadStatus = " + loadStatus);
            // Resets the button to the non-playing drawable, since the holder may come from a row
            // that was playing.
            playPauseButton.setImageDrawable(ContextColors.getDrawable(itemView.getContext(), R.drawable.g));
            loadDuration(fullImagePath);
            setPlayPauseClickListener(fullImagePath);
            fileProcessor.applyDownloadLoadStatus(loadStatus);
        } else {
            Logger2.INSTANCE.debug(TAG, downloadButton.hashCode() +" previewUri available loadStatus = " + loadStatus);
            setDownloadClickListener(previewUri, fileSize, fileRowId, mimeType);
            fileProcessor.applyUploadLoadStatus(loadStatus);
        }
    }

    /**
     * The error icon's description combines the action-needed text with the message type; the
     * row's description adds the sender and extraDescription.
     */
    @Override
    public void updateAccessibility() {

        Context context = getContext();

        if (context == null)
            return;

        String sender = context.getResources().getString(R.string.M);
        String messageType = context.getResources().getString(R.string.C);

        String actionNeededMessageStr = context.getResources().getString(R.string.x) + " " + messageType;
        errorIcon.setContentDescription(actionNeededMessageStr);

        setItemContentDescription(sender + ", " + messageType + ": " + extraDescription);
    }

    /**
     * This call performs the resend and returns its result, using the file row id last bound or
     * restored.
     */
    @Override
    protected int getErrorMessageId(AbstractMessage messageTag, MessagingChatMessage.MessageType messageType) {
        Logger2.INSTANCE.debug(TAG, "resend: resending message: " + Logger2.INSTANCE.describe(messageTag.getBody()));
        return SdkInstance.getInstance().getMessaging().resendMessage(messageTag.getEventId(), messageTag.getDialogId(), fileRowId, messageType);
    }

    @Override
    public void stopPlaying() {
        Logger2.INSTANCE.debug(TAG, "stopPlaying: stop playing audio file");
        // Deregisters before stopping the shared player, then resets the button and progress bar.
        audioPlayer.getListeners().remove(ConsumerVoiceViewHolder.this);
        audioPlayer.stop();
        setPlayingState(false);
    }

    /**
     * The saved row id wins, and the current value is kept if the key is missing. Duration and
     * play handling are rebuilt only when a local path was saved.
     */
    @Override
    public void restoreState(Bundle args, AbstractMessage messageTag) {
        super.restoreState(args, messageTag);
        fileProcessor.readBundle(args);
        fileRowId = args.getLong("EXTRA_FILE_ROW_ID", fileRowId);
        String fullImagePath = args.getString("EXTRA_LOCAL_URL", null);
        if(!loaded && !TextUtils.isEmpty(fullImagePath)) {
            loadDuration(fullImagePath);
            setPlayPauseClickListener(fullImagePath);
        }
        updateAccessibility();
    }
}
