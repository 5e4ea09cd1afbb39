/*
 * Turns a message holding a URL into a link-preview card showing title, description, site name and
 * image beneath the bubble text. setMessageText picks the source in order. First it tries to read
 * the text as JSON with a "message_with_url" object. Failing that it looks in the shared
 * PreviewCache, keyed by the extracted URL. Finally it starts a fetch whose PreviewLoadListener
 * fills the card or falls back to plain linked text. The fields imageUrl and linkUrl are shared
 * between these paths and loadImage, which resolves the image against linkUrl and reports to
 * PreviewImageCallback. recycle cancels the current listener and clears the views so a reused row
 * shows no stale preview.
 */
package agent.ui;

import app.conversation.MessagingChatMessage;

import app.selection.ItemAdapter;

import app.util4.ImageLoader;
import app.util4.PreviewCache;
import app.util4.PreviewCallback;
import app.util4.PreviewFetcher;
import app.util4.UrlPreviewData;

import data.error.ErrorCode;

import app.logging.Logger2;

import config.AppConfig;

import styling.ViewStyler;

import util.text.UrlUtils;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdedex.infra.messaging_ui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerUrlViewHolder extends BaseMessageViewHolder {
    /**
     * Overwritten from config at the end of the constructor; it decides whether the card container
     * and the taller text layout are used.
     */
    private boolean previewEnabled = true;
    /**
     * Text shown in the bubble on the JSON path.
     */
    private String originalMessage;
    private String imageUrl;
    /**
     * Both the base for resolving imageUrl and the target of onPreviewClick; null after recycle
     * until a preview binds.
     */
    private String linkUrl;
    private LinearLayout previewContainer;
    private TextView titleView;
    private TextView descriptionView;
    private ProgressBar progressBar;
    private TextView siteNameView;
    /**
     * Package-private so PreviewImageCallback can toggle its visibility.
     */
    ImageView previewImage;
    /**
     * Replaced by loadPreview for each fetch so recycle cancels the latest one; this initial
     * listener never gets a pending URL.
     */
    private PreviewCallback previewCallback = new PreviewLoadListener();

    /**
     * Created per fetch. After recycle sets cancelled, a late result for the old row is dropped
     * instead of being drawn into a reused one.
     */
    private class PreviewLoadListener implements PreviewCallback {
        boolean cancelled = false;
        private String pendingUrl;

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onResult(UrlPreviewData parsedData, boolean wasCached) {
            if (cancelled) return;
            // A cached result or an empty request URL falls back to pendingUrl, which holds the
            // whole message text passed to loadPreview.
            if (wasCached || parsedData.getRequestUrl().equals("")) {
                Logger2.instance.error("AmsConsumerURLViewHolder", ErrorCode.ERR_00000110, "Could not parse malformed JSON nor from history");
                showFallback(pendingUrl);
            } else if (hasSufficientData(parsedData)) {
                if (ConsumerUrlViewHolder.this.progressBar != null) {
                    ConsumerUrlViewHolder.this.progressBar.setVisibility(View.GONE);
                }
                ConsumerUrlViewHolder.this.imageUrl = parsedData.getImageUrl();
                ConsumerUrlViewHolder.this.titleView.setText(Html.fromHtml(parsedData.getTitle()));
                ConsumerUrlViewHolder.this.titleView.setVisibility(ConsumerUrlViewHolder.this.titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                ConsumerUrlViewHolder.this.descriptionView.setText(Html.fromHtml(parsedData.getDescription()));
                ConsumerUrlViewHolder.this.descriptionView.setVisibility(ConsumerUrlViewHolder.this.descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                ConsumerUrlViewHolder.this.siteNameView.setText(Html.fromHtml(parsedData.getSiteName()));
                ConsumerUrlViewHolder.this.siteNameView.setVisibility(ConsumerUrlViewHolder.this.siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                // Both the bubble text and the click target become the parsed page URL.
                ConsumerUrlViewHolder.this.originalMessage = parsedData.getUrl();
                ConsumerUrlViewHolder.this.linkUrl = parsedData.getUrl();
                if (ConsumerUrlViewHolder.this.imageUrl.isEmpty()) {
                    ConsumerUrlViewHolder.this.hidePreviewImage();
                } else {
                    ConsumerUrlViewHolder.this.loadImage();
                }
                // Caching the good result lets a later bind of the same URL go through
                // bindParsedPreview without fetching again.
                PreviewCache.getInstance().add(parsedData);
                ConsumerUrlViewHolder.this.applyLayoutParams();
                ConsumerUrlViewHolder.this.updateContainerVisibility();
            } else {
                Logger2.instance.error("AmsConsumerURLViewHolder", ErrorCode.ERR_00000111, "not null but insufficient to parse");
                // Cached as invalid, so later binds of the same URL go straight to showFallback
                // without another fetch.
                parsedData.setValid(false);
                PreviewCache.getInstance().add(parsedData);
                showFallback(pendingUrl);
            }
        }

        void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public void setPendingUrl(String pendingUrl) {
            this.pendingUrl = pendingUrl;
        }
    }

    /**
     * Undoes applyLayoutParams on recycle; the 0.75 percent has effect only while the height is
     * MATCH_CONSTRAINT.
     */
    private void resetLayoutParams() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageTextView.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.matchConstraintPercentHeight = 0.75f;
        messageTextView.setLayoutParams(layoutParams);
        messageTextView.requestLayout();
    }

    private void applyLayoutParams() {
        // With the preview on, MATCH_CONSTRAINT and 0.75 size the text to 75% of its constrained
        // height; otherwise it wraps its content.
        int newHeight = previewEnabled ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ConstraintLayout.LayoutParams.WRAP_CONTENT;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageTextView.getLayoutParams();
        layoutParams.height = newHeight;
        layoutParams.matchConstraintPercentHeight = 0.75f;
        messageTextView.setLayoutParams(layoutParams);
        messageTextView.requestLayout();
    }

    private void updateContainerVisibility() {
        int visibility = previewEnabled ? View.VISIBLE : View.GONE;
        previewContainer.setVisibility(visibility);
    }

    /**
     * Also hides the progress bar, since there is no image left to wait for.
     */
    private void hidePreviewImage() {
        previewImage.setVisibility(View.GONE);
        previewImage.setImageDrawable(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void resetBackground() {
        // Acts only with the preview disabled; it hides the card and puts back the plain bubble
        // background.
        if (!previewEnabled) {
            previewContainer.setVisibility(View.GONE);
            messageTextView.setBackgroundResource(R.drawable.y);
            messageTextView.invalidate();
        }
    }

    private void showFallback(String text) {
        // Calls the base setMessageText to skip this class's JSON, cache and fetch logic, so
        // showing the fallback cannot start another preview load.
        super.setMessageText(text, true);
        progressBar.setVisibility(View.GONE);
        previewContainer.setVisibility(View.GONE);
        messageTextView.setBackgroundResource(R.drawable.y);
        messageTextView.invalidate();
    }

    private void bindParsedPreview(UrlPreviewData data) {
        // Does nothing when the data is insufficient. With the preview disabled only the title is
        // filled. Unlike the listener path, it leaves originalMessage unchanged.
        if (hasSufficientData(data)) {
            titleView.setText(Html.fromHtml(data.getTitle()));
            titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

            if (previewEnabled) {
                descriptionView.setText(Html.fromHtml(data.getDescription()));
                descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                siteNameView.setText(Html.fromHtml(data.getSiteName()));
                siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

                previewContainer.setVisibility(View.VISIBLE);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                linkUrl = data.getUrl();
                imageUrl = data.getImageUrl();

                if (imageUrl.isEmpty()) {
                    hidePreviewImage();
                } else {
                    loadImage();
                }

                applyLayoutParams();
                previewContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadPreview(String text) {
        // previewCallback points at the new listener so recycle cancels this fetch; pendingUrl
        // keeps the full text for a fallback.
        PreviewFetcher fetcher = new PreviewFetcher();
        PreviewLoadListener listener = new PreviewLoadListener();
        previewCallback = listener;
        listener.setPendingUrl(text);
        fetcher.fetch(previewCallback, text);
    }

    private void bindJsonPreview(String text) throws JSONException {
        // Any missing key makes getString throw JSONException, which setMessageText treats as
        // plain text. Fields assigned before the missing key keep their new values.
        JSONObject json = new JSONObject(text).getJSONObject("message_with_url");

        String titleText = json.getString("title");
        String descriptionText = json.getString("description");
        imageUrl = json.getString("image_url");
        originalMessage = json.getString("original_message");
        linkUrl = json.getString("original_url_to_parse");
        String siteNameText = json.getString("site_name_url_to_parse");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (!imageUrl.isEmpty()) {
            loadImage();
        } else {
            hidePreviewImage();
        }

        descriptionView.setText(Html.fromHtml(descriptionText));
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        titleView.setText(Html.fromHtml(titleText));
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        siteNameView.setText(Html.fromHtml(siteNameText));
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        if (previewEnabled) {
            previewContainer.setVisibility(View.VISIBLE);
        }

        applyLayoutParams();
        updateContainerVisibility();

        // The bubble shows original_message with links on, whatever linksEnabled the caller
        // passed.
        super.setMessageText(originalMessage, true);
    }

    private void loadImage() {
        // The Handler binds to the calling thread's looper, so the hide is posted there.
        Handler handler = new Handler();
        if (imageUrl.isEmpty()) {
            handler.post(this::hidePreviewImage);
            return;
        }
        // Resolution and loading run in a post on the image view, after the current work on its
        // thread, using linkUrl as the base for a relative imageUrl.
        previewImage.post(() -> {
            imageUrl = UrlUtils.resolveUrl(linkUrl, imageUrl);
            if (!imageUrl.isEmpty()) {
                ImageLoader.get(previewImage.getContext())
                        .m(imageUrl)
                        .e(R.drawable.h)
                        .q(250, 250)
                        .o()
                        .a()
                        .k(previewImage, new PreviewImageCallback(this));
            }
        });
    }

    /**
     * Scores +1 per filled field and -1 per empty one across four fields, so at least two must be
     * filled. Title and image alone give 1+1-1-1 = 0, which is accepted; title alone gives -2,
     * which is rejected.
     */
    private boolean hasSufficientData(UrlPreviewData data) {
        Logger2.instance.debug("AmsConsumerURLViewHolder", "validateSufficientConditionsToDisplayPreview");
        // Each filled field adds a point, each empty one takes one away
        int score = 0;
        score = data.getSiteName().isEmpty() ? score - 1 : score + 1;
        score = data.getDescription().isEmpty() ? score - 1 : score + 1;
        score = data.getTitle().isEmpty() ? score - 1 : score + 1;
        score = data.getImageUrl().isEmpty() ? score - 1 : score + 1;
        return score >= 0;
    }

    public ConsumerUrlViewHolder(View view, MessagingChatMessage.MessageType messageType, ItemAdapter actionHandler) {
        super(view, messageType);
        previewImage = (ImageView) view.findViewById(R.id.s0);
        progressBar = (ProgressBar) view.findViewById(R.id.t0);
        descriptionView = (TextView) view.findViewById(R.id.l0);
        titleView = (TextView) view.findViewById(R.id.K0);
        siteNameView = (TextView) view.findViewById(R.id.u0);
        previewContainer = (LinearLayout) view.findViewById(R.id.h0);
        // The progress bar shows from construction until a preview result or fallback hides it.
        progressBar.setVisibility(View.VISIBLE);
        this.actionHandler = actionHandler;
        previewContainer.setOnClickListener(v -> onPreviewClick());
        previewContainer.setOnLongClickListener(v -> onLongClick());
        // Replaces the message click listener set by the base constructor, keeping the same
        // onClick behavior.
        setOnMessageClickListener(v -> onClick());
        previewEnabled = AppConfig.getBoolean(R.bool.m);
    }

    @Override
    public void recycle() {
        super.recycle();
        if (previewCallback != null) {
            ((PreviewLoadListener) previewCallback).setCancelled(true);
        }
        linkUrl = null;
        resetLayoutParams();
        messageTextView.setBackgroundResource(R.drawable.z);
        previewImage.setImageDrawable(null);
        previewImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        previewContainer.setVisibility(View.VISIBLE);
        titleView.setText("");
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        descriptionView.setText("");
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        siteNameView.setText("");
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * In select mode a tap toggles selection as a bubble tap does; otherwise it opens linkUrl, and
     * it does nothing while linkUrl is null.
     */
    public void onPreviewClick() {
        if (actionHandler.isSelectMode()) {
            performClickAction(actionHandler.createClickListener(getItemModel(), this, null));
        } else if (linkUrl != null) {
            actionHandler.getListener().onUrlClicked(linkUrl, false, getItemModel());
        }
    }

    @Override
    public void updateAccessibility() {
        Context context = getContext();
        if (context != null) {
            String role = context.getResources().getString(R.string.M);
            String accessibleStatus = getAccessibleStatus();
            String errorName = context.getResources().getString(R.string.x) + " "
                    + context.getResources().getString(R.string.p);
            String contentDesc = role + ": " + getMessageText() + ", "
                    + context.getResources().getString(R.string.p) + ", "
                    + extraDescription + ", " + accessibleStatus;
            setItemContentDescription(contentDesc);
            messageTextView.setContentDescription(getMessageText() + ", " + context.getResources().getString(R.string.p)
                    + ", " + extraDescription);
            errorIcon.setContentDescription(errorName);
        }
    }

    @Override
    public void applyTheme() {
        ViewStyler.setTextColor(descriptionView, R.color.E);
        ViewStyler.setLinkTextColor(messageTextView, R.color.G);
        ViewStyler.setTextColor(titleView, R.color.F);
        ViewStyler.setBorder(previewContainer, R.color.D, R.dimen.d);
        ViewStyler.setBackgroundColor(previewContainer, R.color.C);
    }

    @Override
    public void setMessageText(String text, boolean linksEnabled) {
        if (!previewEnabled) {
            resetBackground();
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                bindJsonPreview(text);
            } catch (JSONException e) {
                super.setMessageText(text, linksEnabled);
                String url = PreviewFetcher.extractUrl(text);
                UrlPreviewData cached = PreviewCache.getInstance().get(url);
                if (cached != null) {
                    if (cached.isValid()) {
                        bindParsedPreview(cached);
                    } else {
                        showFallback(text);
                    }
                } else {
                    loadPreview(text);
                }
            } catch (Throwable e) {
                super.setMessageText(text, linksEnabled);
                loadPreview(text);
            }
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }
    }
}
