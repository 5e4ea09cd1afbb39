/*
 * Renders a structured-content agent message. On each bind, bindStructuredContent builds a new
 * StructuredContentFacade, routes its log output to Logger2, parses the chat body as JSON and, if
 * the facade accepts it, lays it out inside contentView. Content the facade rejects hides the
 * whole row, and any exception puts an error placeholder in its place. The holder passes itself to
 * the facade as its ContentCallback; loadImage loads images with ImageLoader and, on failure,
 * reports the brand's auth key when it can be found. Accessibility text starts from contentView's
 * content description and goes to one of two targets, depending on whether a content listener was
 * supplied.
 */
package agent.ui;

import app.conversation.FullMessageRow;

import app.structuredcontent.StructuredContentFacade;

import app.util4.ClientInfo;
import app.util4.ImageLoader;

import app.text2.ClickableLinkMovementMethod;

import auth.AuthParams;

import sdk.SdkInstance;

import app.structuredcontent.config.ContentConfig;
import app.structuredcontent.config.ContentListener;

import app.structuredcontent.view.ContentCallback;

import data.error.ErrorCode;

import monitoring.EventReporter;

import app.logging.Logger2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdedex.infra.messaging_ui.R;
import com.squareup.picasso.Callback;

import org.json.JSONObject;

import styling.ViewStyler;

/**
 * ViewHolder used for displaying structured content messages
 */
public class StructuredContentHolder extends AgentMessageViewHolder implements ContentCallback {

    private ConstraintLayout contentView;
    private ConstraintLayout contentContainer;
    /**
     * Set on each bind. registerLogger and the render calls in bindStructuredContent need it to be
     * non-null.
     */
    private StructuredContentFacade structuredContentRenderer;
    /**
     * Used only to look up authentication parameters when an image fails to load.
     */
    private String brandId;
    /**
     * True when the last bind received a non-null ContentListener. It decides where
     * updateContentDescription puts its text.
     */
    private boolean hasAnalytics = false;

    /**
     * Setup holder for structured content
     *
     * @param itemView view holder
     * @param brandId  brand's id
     */
    public StructuredContentHolder(View itemView, String brandId) {
        super(itemView);
        contentView = itemView.findViewById(R.id.F);
        contentContainer = itemView.findViewById(R.id.J0);
        this.brandId = brandId;
    }

    /**
     * Show error placeholder
     */
    private void showErrorPlaceholder() {
        // Inflated without attaching so it can be added explicitly. Its text also becomes
        // contentView's description, and clearContent removes it with the other children.
        TextView errorPlaceholder = (TextView) LayoutInflater.from(contentView.getContext()).inflate(R.layout.k, contentView, false);
        int errorText = R.string.U0;
        errorPlaceholder.setText(errorText);
        contentView.setContentDescription(errorPlaceholder.getContext().getString(errorText));
        contentView.addView(errorPlaceholder);
        errorPlaceholder.setBackground(itemView.getResources().getDrawable(R.drawable.T));
    }

    private int computeContentLeftOffset() {
        // The offset is the avatar's width plus both horizontal margins. For example, width 40
        // with left 4 and right 8 gives 52. The avatar's layout params must be
        // ConstraintLayout.LayoutParams, otherwise the cast throws.
        return avatarView.getLayoutParams().width + ((ConstraintLayout.LayoutParams) avatarView.getLayoutParams()).rightMargin + ((ConstraintLayout.LayoutParams) avatarView.getLayoutParams()).leftMargin;
    }

    private void setTypingVisibility(boolean isVisible) {
        // The timestamp is shown only when the caller asks for it and isContentAvailable also
        // returns true. This method changes only timestampView.
        isVisible = isVisible && isContentAvailable();
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        timestampView.setVisibility(visibility);
    }

    /**
     * Register Logger
     */
    private void registerLogger() {
        // Renderer log levels map to Logger2 calls under one tag. ERROR carries an error code, and
        // any level not listed falls back to debug.
        structuredContentRenderer.setLog((logLevel, message) -> {
            switch (logLevel) {
                case ERROR:
                    Logger2.instance.error("AmsAgentStructuredContentViewHolder", ErrorCode.ERR_0000015C, message);
                    break;
                case WARNING:
                    Logger2.instance.warn("AmsAgentStructuredContentViewHolder", message);
                    break;
                case INFO:
                    Logger2.instance.info("AmsAgentStructuredContentViewHolder", message);
                    break;
                case VERBOSE:
                    Logger2.instance.verbose("AmsAgentStructuredContentViewHolder", message);
                    break;
                default:
                    Logger2.instance.debug("AmsAgentStructuredContentViewHolder", message);
                    break;
            }
        });
    }

    @Override
    public void clearContent() {
        super.clearContent();
        // Removes the rendered content and any error placeholder, so the next bind starts from an
        // empty container.
        contentView.removeAllViews();
    }

    @Override
    public void updateContentDescription() {
        String agentString = itemView.getContext().getString(R.string.c);
        // A trailing comma is added only when a name exists, so an empty name adds no stray
        // punctuation.
        String agentName = TextUtils.isEmpty(this.agentName) ? "" : this.agentName + ",";
        StringBuilder sb;
        CharSequence descText = contentView.getContentDescription();
        // With no description set yet, the text starts empty instead of containing "null".
        if (descText == null) {
            sb = new StringBuilder("");
        } else {
            sb = new StringBuilder(descText);
        }
        // With a listener present, the text goes to the first rendered child, and the item and the
        // container are excluded from accessibility. If there is no child, nothing is set.
        if(hasAnalytics){
            // the description goes to the first child; the item and the content are excluded from accessibility
            View child = contentView.getChildAt(0);
            if(child != null){
                child.setContentDescription(sb.toString());
                androidx.core.view.ViewCompat.setImportantForAccessibility(itemView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                androidx.core.view.ViewCompat.setImportantForAccessibility(contentView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }else{
            // Both inserts go to index 0, so the agent string ends up before the name. For
            // example, agent string "A", name "N," and description "Card" give "A N, Card, "
            // followed by the agent and time labels.
            sb.insert(0, agentName + " ");
            sb.insert(0, agentString + " ");
            setAccessibilityText(sb.append(", ").append(getAgentLabel()).append(" ").append(getTimeLabel()).toString());
        }
    }

    @Override
    public void applyColors() {
        ViewStyler.applyBorder(messageText, R.color.q, R.dimen.b);
        ViewStyler.applyBackground(messageText, R.color.b);
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        ImageLoader.get(imageView.getContext())
                .m(url)
                .e(R.drawable.h)
                .k(imageView, new Callback() {
                    @Override
                    public void onSuccess() { }

                    @Override
                    public void onError(Exception e) {
                        // The lookup uses the brand this holder was built with. A null result only
                        // produces a debug log, and no failure is reported.
                        AuthParams authenticationParams = SdkInstance.getInstance()
                                .getController().accounts
                                .getAuthParams(brandId);
                        if(authenticationParams != null){
                            // A null exception is reported with an empty message instead of
                            // calling getMessage on null.
                            EventReporter.ImageEvents.instance.reportLoadFailure(authenticationParams.getAuthKey(), ClientInfo.getInstance().getClientId(), url, (e != null ? e.getMessage() : ""));
                        } else {
                            Logger2.instance.debug("AmsAgentStructuredContentViewHolder", "getLPAuthenticationParams: " + "getLPAuthenticationParams returns null for brand with id: " + brandId);
                        }
                    }
                });
}

    @Override
    public void onPageSelected() {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void setMessageText(String message, boolean isExternal) {
        // Links are clickable only for external messages.
        messageText.setLinksClickable(isExternal);

        if (isExternal) {
            // Link taps are routed to actionHandler through the movement method.
            messageText.setMovementMethod(new ClickableLinkMovementMethod(actionHandler));
            displayText(message);

            // The text is exposed to accessibility only when it contains clickable links.
            if (hasClickableLinks(messageText)) {
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            // On this path the movement method and the accessibility flag keep whatever an earlier
            // call set on this view.
            displayText(message);
        }
    }

    @Override
    public void hideContent() {
        // INVISIBLE keeps the space of the timestamp and the avatar, so the row's layout does not
        // collapse.
        timestampView.setVisibility(View.INVISIBLE);
        avatarView.setVisibility(View.INVISIBLE);
    }

    /**
     * bind to api to construct structured content
     *
     * @param agentMessage Fully formed AgentMessage
     * @param sdkSettings  SDK settings used by Structured Content
     */
    public void bindStructuredContent(FullMessageRow agentMessage, ContentConfig sdkSettings, ContentListener contentListener) {
        // Padding the timestamp by the avatar's full width lines it up with the content instead of
        // the avatar.
        timestampView.setPadding(computeContentLeftOffset(), 0, 0, 0);
        JSONObject json;

        try {
            structuredContentRenderer = new StructuredContentFacade(itemView.getContext(), sdkSettings, contentListener, this);
            registerLogger();
            json = new JSONObject(agentMessage.getChatMessage().getBody());
            // The flag is set before the validity check, so the updateContentDescription call
            // below uses this bind's listener.
            hasAnalytics = contentListener != null;
            // When isValid returns false, the row is hidden and nothing is rendered. Otherwise the
            // content is laid out and its description is built.
            if (!structuredContentRenderer.isValid(json)) {
                setContentVisible(false);
            } else {
                contentContainer.setVisibility(View.VISIBLE);
                itemView.setVisibility(View.VISIBLE);
                structuredContentRenderer.setLayout(contentView);
                structuredContentRenderer.load(json);
                updateContentDescription();
            }
        } catch (Exception ex) {
            // Any exception, including a malformed body, shows the placeholder. Visibility of the
            // container and the row is not changed here.
            Logger2.instance.errorWithException("AmsAgentStructuredContentViewHolder", ErrorCode.ERR_0000015D, "Failed to load Structure Content: ", ex);
            showErrorPlaceholder();
        }
    }

    /**
     * Show or hide the content
     *
     * @param visible visible if content exists
     */
    public void setContentVisible(boolean visible) {
        // Passing true shows the container and the row, but the timestamp appears only if
        // isContentAvailable also returns true.
        contentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        setTypingVisibility(visible);
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
