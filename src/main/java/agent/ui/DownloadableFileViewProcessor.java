/*
 * Maps a file message's FilesTable.FileLoadStatus onto one status ImageView, leaving the look of
 * each state to subclasses through three abstract callbacks. There are two mappings. The upload
 * flow, for files not yet local, shows the status for not-started and failed states. The download
 * flow hides the status view first and treats not-started like completed. readBundle restores
 * saved URLs and chooses a mapping based on what the bundle says exists. For voice messages, the
 * class also hides or reshows the play button.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.conversation.MessagingChatMessage;
import database.tables.FilesTable;
import app.logging.Logger2;
import util.text.TextViewUtils;

public abstract class DownloadableFileViewProcessor {

    private static final String TAG = "AmsDownloadableFileViewProcessor";

    protected ImageView fileStatusView;
    private MessagingChatMessage.MessageType viewType;

    protected long fileRowId = -1;
    public String previewUrl;
    public String localUrl;
    public String fileType;

    private View rootView;

    public DownloadableFileViewProcessor(View itemView, MessagingChatMessage.MessageType messageType) {
        rootView = itemView;
        fileStatusView = itemView.findViewById(R.id.x0);
        viewType = messageType;
        // The item layout must contain this id; the hash codes in the logs tie log lines to a
        // view.
        Logger2.INSTANCE.debug(TAG, fileStatusView.hashCode() +" ctor AmsConsumerFileViewHolder. holder hashcode: " + hashCode());
    }

    protected void hidePlayButton() {
        if (viewType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
            rootView.findViewById(R.id.U0).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A missing row id keeps the current value, while the three strings become null. A status of
     * -1 means none was saved, and then no mapping runs.
     */
    public void readBundle(Bundle bundle) {
        fileRowId = bundle.getLong("EXTRA_FILE_ROW_ID", fileRowId);
        localUrl = bundle.getString("EXTRA_LOCAL_URL", null);
        previewUrl = bundle.getString("EXTRA_PREVIEW", null);
        fileType = bundle.getString("EXTRA_FILE_TYPE", null);

        int loadStatusOrdinal = bundle.getInt("EXTRA_LOAD_STATUS", -1);
        if(loadStatusOrdinal > -1) {
            boolean fullImageExists = bundle.getBoolean("EXTRA_FULL_IMAGE_EXISTS", false);
            // The saved int must be a valid ordinal of the enum as currently declared, or this
            // index throws.
            FilesTable.FileLoadStatus loadStatus = FilesTable.FileLoadStatus.values()[loadStatusOrdinal];

            // Local file present: download flow. Otherwise, a preview, a saved preview image, or a
            // document or voice message selects the upload flow. For example, an image with no
            // local URL and no preview gets neither flow.
            if(!TextUtils.isEmpty(localUrl) || fullImageExists) {
                applyDownloadLoadStatus(loadStatus);
            }
            else {
                boolean previewImageExists = bundle.getBoolean("EXTRA_PREVIEW_IMAGE_EXISTS", false);
                if(!TextUtils.isEmpty(previewUrl) || previewImageExists ||
                        viewType == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT ||
                        viewType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
                    applyUploadLoadStatus(loadStatus);
                }
            }
        }
    }

    protected void applyUploadLoadStatus(FilesTable.FileLoadStatus status) {
        Logger2.INSTANCE.debug(TAG, fileStatusView.hashCode() +" applyLoadStatusForUploadFlow " + status);

        switch (status) {
            case NOT_STARTED:
            // PREVIEW_ERROR shows the same not-started state.
            case PREVIEW_ERROR:
                onLoadNotStarted();
                break;
            case DOWNLOADING:
            case UPLOADING:
            case PROCESSING:
            case REQUESTING_URL:
                onLoadInProgress();
                break;
            case COMPLETED:
                onLoadCompleted();
                break;
            case FAILED:
                // clearStatusAnimation reshows a voice message's play button, so hidePlayButton
                // must come after it.
                clearStatusAnimation();
                fileStatusView.setVisibility(View.VISIBLE);
                fileStatusView.setImageResource(getFailedIcon());
                hidePlayButton();
                break;
            // Any other status leaves the view as it is.
            default:
                break;
        }
    }

    protected void applyDownloadLoadStatus(FilesTable.FileLoadStatus status) {
        Logger2.INSTANCE.debug(TAG, fileStatusView.hashCode() +" applyLoadStatusForUploadFlow " + status);
        // Callbacks that do not set visibility themselves leave the status view hidden; FAILED
        // only stops the animation.
        fileStatusView.setVisibility(View.INVISIBLE);

        switch (status) {
            case NOT_STARTED:
            case COMPLETED:
                onLoadCompleted();
                break;
            case DOWNLOADING:
            case UPLOADING:
            case PROCESSING:
            case REQUESTING_URL:
                onLoadInProgress();
                break;
            case FAILED:
                clearStatusAnimation();
                break;
            default:
                break;
        }
    }

    protected int getFailedIcon() {
        if(viewType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
            return R.drawable.R;
        }
        return R.drawable.M;
    }

    protected abstract void onLoadCompleted();
    protected abstract void onLoadNotStarted();
    protected abstract void onLoadInProgress();

    public void setFileRowId(long fileRowId) {
        this.fileRowId = fileRowId;
    }

    public void startFailedAnimation() {
        Logger2.INSTANCE.debug(TAG, fileStatusView.hashCode() +" startFailedAnimation mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        // Does nothing while any animation is running, including the progress spinner, so repeated
        // taps do not restart the shake.
        if(fileStatusView.getAnimation() == null) {
            Animation shakeAnimation = AnimationUtils.loadAnimation(fileStatusView.getContext(), R.anim.a);
            fileStatusView.setImageResource(R.drawable.R);
            fileStatusView.startAnimation(shakeAnimation);
        }
    }

    protected void startProgressBar() {
        Logger2.INSTANCE.debug(TAG, fileStatusView.hashCode() +" startProgressBar mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        // The same guard keeps a second spin from starting on top of one already running.
        if(fileStatusView.getAnimation() == null) {
            TextViewUtils.spin(fileStatusView, R.drawable.S);
        }
    }

    protected void clearStatusAnimation() {
        Logger2.INSTANCE.debug(TAG, fileStatusView.hashCode() +" startProgressBar mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        if(fileStatusView.getAnimation() != null) {
            fileStatusView.clearAnimation();
        }

        // For voice messages, each call makes the play button visible, so callers that want it
        // hidden must hide it afterwards.
        if (viewType == MessagingChatMessage.MessageType.CONSUMER_VOICE) {
            rootView.findViewById(R.id.U0).setVisibility(View.VISIBLE);
        }
    }
}
