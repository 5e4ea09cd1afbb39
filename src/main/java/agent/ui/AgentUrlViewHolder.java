/*
 * Shows an agent message carrying a URL as a text bubble plus a preview card with title,
 * description, site name and image. setMessageText chooses the data source in order: first a JSON
 * payload with a message_with_url object, then a PreviewCache entry keyed by the URL extracted
 * from the text, then an asynchronous fetch whose result arrives in ParsedUrlCallback. Each path
 * writes the shared fields imageUrl, originalUrl and originalMessage, which loadPreviewImage and
 * openUrl read. onRecycled suppresses the pending callback and resets every view, so a reused
 * holder starts from the loading state.
 */
package agent.ui;

import app.selection.ItemAdapter;
import app.util4.ImageLoader;
import app.util4.PreviewCache;
import app.util4.PreviewCallback;
import app.util4.PreviewFetcher;
import app.util4.UrlPreviewData;

import config.AppConfig;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;

import data.error.ErrorCode;

import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import styling.ViewStyler;

import util.text.UrlUtils;

import androidx.core.content.res.ResourcesCompat;

/**
 * AMS Agent viewholder for URL messages, fetches and shows URL data
 */
public class AgentUrlViewHolder extends AgentMessageViewHolder {
    private static final String TAG = "AmsAgentURLViewHolder";
    ImageView previewImage;
    private ProgressBar progressBar;
    private TextView descriptionView;
    private TextView titleView;
    private LinearLayout container;
    private TextView siteNameView;
    private String imageUrl;
    private String originalUrl;
    private String originalMessage;
    /**
     * Overwritten from configuration in the constructor. When false, the card is hidden and cached
     * previews fill in only the title.
     */
    private boolean showPreview = true;
    /**
     * Replaced by each fetch. onRecycled suppresses whichever instance is current, so a late
     * result cannot write into a reused holder.
     */
    private PreviewCallback parseCallback = new ParsedUrlCallback();

    public AgentUrlViewHolder(View view, ItemAdapter actionHandler) {
        super(view);
        previewImage = (ImageView) view.findViewById(R.id.s0);
        progressBar = (ProgressBar) view.findViewById(R.id.t0);
        descriptionView = (TextView) view.findViewById(R.id.l0);
        titleView = (TextView) view.findViewById(R.id.K0);
        container = (LinearLayout) view.findViewById(R.id.h0);
        siteNameView = (TextView) view.findViewById(R.id.u0);
        progressBar.setVisibility(View.VISIBLE);
        // Set after the super constructor, which does not assign it; the container click and
        // long-click handlers and the link movement method depend on it.
        this.actionHandler = actionHandler;
        container.setOnClickListener(v -> openUrl());
        container.setOnLongClickListener(v -> onLongClicked());
        // Replaces the message click listener the parent installed, with the same behavior.
        setMessageClickListener(v -> onMessageClicked());
        showPreview = AppConfig.getBoolean(R.bool.m);
    }

    private void openUrl() {
        // actionHandler must be non-null here. In selection mode a tap toggles selection instead
        // of opening anything; before any preview sets originalUrl, the tap is ignored.
        if (actionHandler.isSelectMode()) {
            handleSelectionClick(actionHandler.createClickListener(getMessageView(), this, null));
        } else if (originalUrl != null) {
            actionHandler.getListener()
                    .onUrlClicked(originalUrl, false, getMessageView());
        }
    }

    private void hidePreview() {
        // Does nothing when previews are enabled; otherwise it collapses the card and progress bar
        // and gives the text its standalone background.
        if (!showPreview) {
            progressBar.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            messageText.setBackground(ResourcesCompat.getDrawable(container.getResources(), R.drawable.t, null));
        }
    }

    private void showFallbackText(String message) {
        // Used when no usable preview exists: the raw message is shown with links and the card is
        // hidden.
        super.setMessageText(message, true);
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        messageText.setBackground(ResourcesCompat.getDrawable(container.getResources(), R.drawable.t, null));
    }

    private void showCachedPreview(UrlPreviewData data) {
        // The title is applied even when previews are disabled, while the rest of the card is
        // filled only when they are enabled.
        titleView.setText(Html.fromHtml(data.getTitle()));
        titleView.setVisibility(titleView.getText()
                .length() > 0 ? View.VISIBLE : View.GONE);
        if (showPreview) {
            descriptionView.setText(Html.fromHtml(data.getDescription()));
            descriptionView.setVisibility(descriptionView.getText()
                    .length() > 0 ? View.VISIBLE : View.GONE);
            siteNameView.setText(Html.fromHtml(data.getSiteName()));
            siteNameView.setVisibility(siteNameView.getText()
                    .length() > 0 ? View.VISIBLE : View.GONE);
            container.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // originalUrl is set only in the enabled branch, so with previews disabled a card tap
            // does nothing.
            originalUrl = data.getUrl();
            imageUrl = data.getImageUrl();
            // getImageUrl must not return null, because isEmpty is called on it directly.
            if (!imageUrl.isEmpty()) {
                loadPreviewImage();
            } else {
                hidePreviewImage();
            }
        }
    }

    /**
     * Fetches preview data for the URL in the message
     *
     * @param message string message from agent
     */
    private void fetchPreview(String message) {
        PreviewFetcher fetcher = new PreviewFetcher();
        // A new callback per fetch carries this message, so its fallback text matches the request
        // it answers.
        parseCallback = new ParsedUrlCallback();
        ((ParsedUrlCallback) parseCallback).setMessage(message);
        fetcher.fetch(parseCallback, message);
    }

    /**
     * Shows preview for JSON-formatted agent messages, throws JSONException if not JSON
     *
     * @param message string message from agent
     * @throws JSONException message is not JSON-formatted
     */
    private void showJsonPreview(String message) throws JSONException {
        // If any of the seven getString keys is missing, a JSONException is thrown, which
        // setMessageText catches to move on to the cache path.
        JSONObject urlJson = new JSONObject(message);
        JSONObject messageWithUrlInJson = urlJson.getJSONObject("message_with_url");
        String titleText = messageWithUrlInJson.getString("title");
        String descriptionText = messageWithUrlInJson.getString("description");
        imageUrl = messageWithUrlInJson.getString("image_url");
        originalUrl = messageWithUrlInJson.getString("original_url_to_parse");
        originalMessage = messageWithUrlInJson.getString("original_message");
        String siteNameText = messageWithUrlInJson.getString("site_name_url_to_parse");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!imageUrl.isEmpty()) {
            loadPreviewImage();
        } else {
            hidePreviewImage();
        }
        descriptionView.setText(Html.fromHtml(descriptionText));
        descriptionView.setVisibility(descriptionView.getText()
                .length() > 0 ? View.VISIBLE : View.GONE);
        titleView.setText(Html.fromHtml(titleText));
        titleView.setVisibility(titleView.getText()
                .length() > 0 ? View.VISIBLE : View.GONE);
        siteNameView.setText(Html.fromHtml(siteNameText));
        siteNameView.setVisibility(siteNameView.getText()
                .length() > 0 ? View.VISIBLE : View.GONE);
        // The bubble shows original_message from the payload, not the raw JSON.
        showOriginalMessage();
    }

    /**
     * Loads the preview image into the image view, or hides it when there is none
     */
    private void loadPreviewImage() {
        // Both branches are posted to the image view, so they run on the UI thread after any work
        // already queued there.
        if (imageUrl.isEmpty()) {
            previewImage.post(this::hidePreviewImage);
            return;
        }
        previewImage.post(() -> {
            // The image address is passed with originalUrl through UrlUtils.resolveUrl when the
            // posted block runs, so originalUrl should be set before this method is called. An
            // empty result skips the load.
            imageUrl = UrlUtils.resolveUrl(originalUrl, imageUrl);
            if (!imageUrl.isEmpty()) {
                ImageLoader.with(previewImage.getContext())
                        .m(imageUrl)
                        .q(250, 250)
                        .o()
                        .a()
                        .k(previewImage, new ImageLoadCallback(this));
            }
        });
    }

    private void showOriginalMessage() {
        super.setMessageText(originalMessage, true);
    }

    private void hidePreviewImage() {
        previewImage.setVisibility(View.GONE);
        // Clearing the drawable drops the old image, so a recycled holder cannot show a previous
        // picture.
        previewImage.setImageDrawable(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Stops a fetch still in flight for the previous message from updating these views.
        if (parseCallback != null) {
            ((ParsedUrlCallback) parseCallback).setSuppressed(true);
        }
        // Only originalUrl is cleared, so a card tap before the next preview does nothing.
        originalUrl = null;
        previewImage.setImageDrawable(null);
        previewImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Layout params, background and visibility go back to the loading state that the fallback
        // and hide paths change.
        messageText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        messageText.setBackground(ResourcesCompat.getDrawable(container.getResources(), R.drawable.u, null));
        container.setVisibility(View.VISIBLE);
        // Setting empty text makes each visibility check below yield GONE.
        titleView.setText("");
        titleView.setVisibility(titleView.getText()
                .length() > 0 ? View.VISIBLE : View.GONE);
        descriptionView.setText("");
        descriptionView.setVisibility(descriptionView.getText()
                .length() > 0 ? View.VISIBLE : View.GONE);
        siteNameView.setText("");
        siteNameView.setVisibility(siteNameView.getText()
                .length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateContentDescription() {
        Context context = getContext();
        if (context != null) {
            String labelText = context.getResources().getString(R.string.c);
            String sendTimeStr = getAgentLabel();
            // Unlike the parent, this extra string is always included, and messageText always gets
            // its own description, whether or not links were found.
            String preso = context.getResources().getString(R.string.p);
            setAccessibilityDescription(labelText + " " + (TextUtils.isEmpty(agentName) ? "" : agentName)
                    + ": " + getContentText() + ", " + preso + ", " + sendTimeStr + " " + timestamp);
            messageText.setContentDescription(getContentText() + ", " + preso + ", " + sendTimeStr + " " + timestamp);
        }
    }

    @Override
    public void applyColors() {
        ViewStyler.setTextColor(descriptionView, R.color.e);
        ViewStyler.setTextColor(titleView, R.color.f);
        ViewStyler.setBorder(container, R.color.d, R.dimen.a);
        ViewStyler.setBackgroundColor(container, R.color.c);
    }

    @Override
    public void setMessageText(String message, boolean linkify) {
        if (!showPreview) {
            hidePreview();
        }
        // An empty or null message hides the text view and leaves the card as it is.
        if (!TextUtils.isEmpty(message)) {
            try {
                showJsonPreview(message);
            } catch (JSONException e) {
                super.setMessageText(message, true);
                UrlPreviewData parsedData = PreviewCache.getInstance()
                        .get(PreviewFetcher.extractUrl(message));
                if (parsedData != null) {  //Exists
                    if (parsedData.isValid()) {
                        showCachedPreview(parsedData);
                    } else {
                        showFallbackText(message);
                    }
                } else {
                    fetchPreview(message);
                }
            } catch (Throwable t) {
                super.setMessageText(message, true);
                fetchPreview(message);
            }
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class responsible for handling Preview Fetching service's callback
     */
    private class ParsedUrlCallback implements PreviewCallback {

        private String message;
        boolean suppressed = false;

        /**
         * Each of the four fields adds one when non-empty and subtracts one when empty, so at
         * least two must be present. E.g. title and image alone give +1+1-1-1 = 0 and pass; title
         * alone gives -2 and fails.
         */
        private boolean hasEnoughFields(UrlPreviewData data) {
            int score = 0;
            if (data.getSiteName().isEmpty()) {
                score--;
            } else {
                score++;
            }
            if (data.getDescription().isEmpty()) {
                score--;
            } else {
                score++;
            }
            if (data.getTitle().isEmpty()) {
                score--;
            } else {
                score++;
            }
            if (data.getImageUrl().isEmpty()) {
                score--;
            } else {
                score++;
            }
            return score >= 0;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onResult(UrlPreviewData data, boolean fromCache) {
            // Set by onRecycled, when the holder may already show another message.
            if (suppressed) {
                return;
            }
            // A result taken from the cache, or one with an empty request URL, is treated as
            // unparseable and falls back to plain text.
            if (fromCache || data.getRequestUrl()
                    .equals("")) {
                Logger2.INSTANCE.error(TAG, ErrorCode.ERR_0000010E, "Could not parse malformed JSON nor from history");
                showFallbackText(message);
            } else {
                if (hasEnoughFields(data)) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    imageUrl = data.getImageUrl();
                    titleView.setText(Html.fromHtml(data.getTitle()));
                    titleView.setVisibility(titleView.getText()
                            .length() > 0 ? View.VISIBLE : View.GONE);
                    descriptionView.setText(Html.fromHtml(data.getDescription()));
                    descriptionView.setVisibility(descriptionView.getText()
                            .length() > 0 ? View.VISIBLE : View.GONE);
                    siteNameView.setText(Html.fromHtml(data.getSiteName()));
                    siteNameView.setVisibility(siteNameView.getText()
                            .length() > 0 ? View.VISIBLE : View.GONE);
                    // Both originalMessage and originalUrl take the fetched URL.
                    originalMessage = originalUrl = data.getUrl();
                    if (imageUrl.isEmpty()) {
                        hidePreviewImage();
                    } else {
                        loadPreviewImage();
                    }
                    // Caching the good result lets the next bind of the same URL take the
                    // showCachedPreview path without a fetch.
                    PreviewCache.getInstance().add(data);
                } else {
                    Logger2.INSTANCE.error(TAG, ErrorCode.ERR_0000010F, "not null but insufficient to parse");
                    // Marked invalid and still cached, so later binds of this URL go straight to
                    // the fallback instead of fetching again.
                    data.setValid(false);
                    PreviewCache.getInstance().add(data);
                    showFallbackText(message);
                }
            }
        }

        void setSuppressed(boolean suppressed) {
            this.suppressed = suppressed;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
