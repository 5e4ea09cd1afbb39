/*
 * Shows an agent-sent file or image message in a chat row. bindFile first calls setFileIconFor,
 * whose known-document flag decides the thumbnail: a fixed icon, an image loaded from a preview or
 * local file, or a fallback drawable. It then passes the file's load status to an embedded
 * DownloadableFileViewProcessor, whose callbacks switch the status view between a fixed drawable,
 * a spinner and hidden. restoreState makes the same thumbnail choice from values saved in a
 * Bundle, using the flag as last set. recycle clears the thumbnail and its listeners so a reused
 * row keeps nothing from its previous message.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.conversation.MessagingChatMessage;
import app.messages.AbstractMessage;
import app.util4.ImageLoader;
import database.tables.FilesTable;
import app.logging.Logger2;
import documents.DocumentTypes;
import model.TrackingEvent;

import java.io.File;

public class AgentFileViewHolder extends AgentMessageViewHolder {

    private static final String TAG = "AmsAgentFileViewHolder";

    public ImageView thumbnail;
    protected ImageView statusView;

    /**
     * Drawable for a recognised document type. It is only read while isKnownDocType is true, and a
     * value of 0 makes showFileThumbnail load the image instead.
     */
    private int fileIconRes;

    /**
     * Recomputed by setFileIconFor on each bind. When true, the local-image branch of bindFile and
     * restoreState is skipped and showFileThumbnail shows fileIconRes instead of loading a file.
     */
    private boolean isKnownDocType;

    protected MessagingChatMessage.MessageType viewType;

    protected DownloadableFileViewProcessor fileProcessor;

    public AgentFileViewHolder(View itemView, MessagingChatMessage.MessageType messageType) {
        super(itemView);
        viewType = messageType;
        thumbnail = itemView.findViewById(R.id.s0);
        // This looks up the same id as the processor's fileStatusView, so both fields refer to one
        // view; here it only supplies a context and a hash for logging.
        statusView = itemView.findViewById(R.id.x0);
        // The callbacks reach the status view through the outer fileProcessor field. That field is
        // assigned only after the processor's constructor returns, so the callbacks must not run
        // from inside that constructor.
        fileProcessor = new DownloadableFileViewProcessor(itemView, messageType) {
            @Override
            protected void onLoadNotStarted() {
                // Stops any running spinner first, so the fixed drawable set below does not keep
                // rotating.
                fileProcessor.clearStatusAnimation();
                fileProcessor.fileStatusView.setVisibility(View.VISIBLE);
                fileProcessor.fileStatusView.setImageResource(R.drawable.L);
            }

            @Override
            protected void onLoadInProgress() {
                fileProcessor.fileStatusView.setVisibility(View.VISIBLE);
                fileProcessor.startProgressBar();
            }

            @Override
            protected void onLoadCompleted() {
                fileProcessor.clearStatusAnimation();
                // INVISIBLE rather than GONE keeps the space the status view occupies in the
                // layout.
                fileProcessor.fileStatusView.setVisibility(View.INVISIBLE);
            }

        };
    }

    private void setFileIconFor(String fileType) {
        // fileType must not be null, since toLowerCase is called on it. Locale.ROOT makes the
        // lowercasing independent of the device language; for example, "PDF" always becomes "pdf"
        // before the lookup.
        TrackingEvent docType = TrackingEvent.fromName(fileType.toLowerCase(java.util.Locale.ROOT));
        if(DocumentTypes.isKnown(docType)) {
            isKnownDocType = true;
            switch (docType) {
                case PDF:
                    fileIconRes = R.drawable.i;
                    break;
                case DOCX:
                    fileIconRes = R.drawable.c;
                    break;
                case XLSX:
                    fileIconRes = R.drawable.r;
                    break;
                case PPTX:
                    fileIconRes = R.drawable.j;
                    break;
                // A known type other than the four listed gets the same drawable that the image
                // loads use as their placeholder.
                default:
                    fileIconRes = R.drawable.h;
            }
        } else {
            // fileIconRes keeps its previous value here, but its only reader checks this flag
            // first.
            isKnownDocType = false;
        }
    }

    private void showFileThumbnail(Uri imageUri) {
        Resources resources = statusView.getContext().getResources();
        Resources.Theme theme = statusView.getContext().getTheme();
        // Drawable shown if loading the preview file fails. It is created with the view's theme so
        // that themed attributes in the vector resolve.
        VectorDrawableCompat drawable = VectorDrawableCompat.create(resources, R.drawable.N, theme);
        if(isKnownDocType && fileIconRes != 0) {
            thumbnail.setImageResource(fileIconRes);
        } else {
            // Loads the file at the URI's path into the thumbnail. The placeholder shows while it
            // loads and the vector drawable shows on error; the result is disk-cached and fitted
            // to the view's size.
            ImageLoader.with(itemView.getContext())
                    .load(new File(imageUri.getPath()))
                    .placeholder(R.drawable.h)
                    .error(drawable)
                    .diskCache()
                    .fit()
                    .into(thumbnail);
        }
    }

    /**
     * Unlike showFileThumbnail, this always loads the file, center-crops it and sets no error
     * drawable.
     */
    private void showImageNoPlaceholder(Uri imageUri) {
        Logger2.INSTANCE.debug(TAG, statusView.hashCode() +" setMessageImageNoPlaceholder: displaying imageUri: " + imageUri.getPath());
        ImageLoader.with(itemView.getContext())
                .load(new File(imageUri.getPath()))
                .placeholder(R.drawable.h)
                .centerCrop()
                .diskCache()
                .fit()
                .into(thumbnail);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clearing the drawable and both listeners keeps a reused row from showing or acting on
        // the previous message's file.
        thumbnail.setImageDrawable(null);
        setThumbnailClickListener(null);
        setThumbnailLongClickListener(null);
    }

    @Override
    public void updateAccessibility() {

        Context context = getContext();

        if (context == null)
            return;

        String sender = context.getResources().getString(R.string.c);

        String messageType;

        if (MessagingChatMessage.MessageType.AGENT_IMAGE == viewType)
            messageType = context.getResources().getString(R.string.v);
        else
            messageType = context.getResources().getString(R.string.l);

        String agentNameString = (!TextUtils.isEmpty(agentName)) ? agentName : "";

        // The label is built as sender, agent name, type and text, then timestamp. With no agent
        // name it reads "<sender>,  <type>: <text>, <timestamp>", with two spaces.
        setAccessibilityLabel(sender + ", " + agentNameString + " " + messageType + ": " + textView.getText().toString() + ", " + timestamp);
        thumbnail.setContentDescription(messageType);
    }

    @Override
    public void setMessageText(String message, boolean middleBubble) {
        super.setMessageText(message, middleBubble);
        // A file sent without a caption gets no empty text line under the thumbnail.
        if (TextUtils.isEmpty(message)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    public DownloadableFileViewProcessor getFileProcessor() {
        return fileProcessor;
    }

    public void setThumbnailClickListener(View.OnClickListener thumbnailClickListener) {
        if (thumbnail != null) {
            thumbnail.setOnClickListener(thumbnailClickListener);
        }
    }

    public void setThumbnailLongClickListener(View.OnLongClickListener thumbnailLongClickListener) {
        if (thumbnail != null) {
            thumbnail.setOnLongClickListener(thumbnailLongClickListener);
        }
    }

    /**
     * The preview URI wins and uses the upload flow. Next comes a local image of an unknown type,
     * using the download flow. Anything else gets the fallback drawable. For example, a "pdf" with
     * only a local URI reaches the last branch, which shows PREVIEW_ERROR as not started.
     */
    public void bindFile(String localImageUri, String previewUri, FilesTable.FileLoadStatus fileLoadStatus, String fileType) {
        setFileIconFor(fileType);
        if(!TextUtils.isEmpty(previewUri)) {
            showFileThumbnail(Uri.parse(previewUri));
            fileProcessor.applyUploadLoadStatus(fileLoadStatus);
        } else if(!TextUtils.isEmpty(localImageUri) && !isKnownDocType) {
            showImageNoPlaceholder(Uri.parse(localImageUri));
            fileProcessor.applyDownloadLoadStatus(fileLoadStatus);
        } else {
            fileProcessor.applyUploadLoadStatus(FilesTable.FileLoadStatus.PREVIEW_ERROR);
            thumbnail.setImageResource(R.drawable.h);
        }
    }

    @Override
    public void restoreState(Bundle args, AbstractMessage messageTag) {
        super.restoreState(args, messageTag);
        // readBundle must run first: it fills previewUrl and localUrl, which are used below, and
        // it applies the saved load status.
        fileProcessor.readBundle(args);

        if(!TextUtils.isEmpty(fileProcessor.previewUrl)) {
            showFileThumbnail(Uri.parse(fileProcessor.previewUrl));
        } else if(!TextUtils.isEmpty(fileProcessor.localUrl) && !isKnownDocType) {
            showImageNoPlaceholder(Uri.parse(fileProcessor.localUrl));
        }

        // Runs after the super call and readBundle, so the label uses the restored text.
        updateAccessibility();
    }
}
