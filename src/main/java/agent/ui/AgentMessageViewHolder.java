/*
 * Binds an agent-authored chat bubble. It covers the avatar, an optional agent name, message text
 * with optional clickable links, theme colors, click handling in selection mode and spoken
 * descriptions. setMessageText decides whether links are clickable and sets accessibilityEnabled,
 * which updateContentDescription later reads, so the text should be set before the description is
 * rebuilt. refreshTheme reapplies colors through applyColors, which subclasses override to style
 * their own views. A saved avatar URL is reloaded when state is restored.
 */
package agent.ui;

import app.messages.AbstractMessage;
import app.selection.ItemAdapter;
import app.text2.ClickableLinkMovementMethod;
import app.util4.ImageLoader;

import config.AppConfig;

import holders.BaseMessageViewHolder;

import colors.ContextColors;

import styling.ViewStyler;

import util.text.TextViewUtils;

import imaging.AvatarTransform;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.evdedex.infra.messaging_ui.R;

public class AgentMessageViewHolder extends BaseMessageViewHolder {
    protected String agentName;
    protected ImageView avatarView;
    protected ItemAdapter actionHandler;
    /**
     * True only after setMessageText ran in link mode and found links; it decides whether
     * messageText gets its own content description.
     */
    protected boolean accessibilityEnabled;

    public AgentMessageViewHolder(View itemView) {
        super(itemView);
        // The default avatar drawable stays until setAvatarUrl or showDefaultAvatar replaces it.
        avatarView = (ImageView) itemView.findViewById(R.id.D);
        avatarView.setImageResource(R.drawable.e);
        // Runs during construction, before any subclass constructor body, so it can rely only on
        // views the base class has already bound.
        setupClickListeners();
    }

    /**
     * An empty or null URL keeps the default drawable and tints it with a multiply filter.
     * Otherwise the tint is cleared first so a recycled holder does not carry it onto the loaded
     * image, and the default drawable stays as a placeholder while the load runs.
     */
    private void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            avatarView.setImageResource(R.drawable.e);
            avatarView.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.a), PorterDuff.Mode.MULTIPLY);
        } else {
            avatarView.setColorFilter(null);
            avatarView.setImageResource(R.drawable.e);
            ImageLoader.with(avatarView.getContext())
                    .m(url)
                    .n()
                    .t(new AvatarTransform())
                    .j(avatarView);
        }
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        applyColors();
    }

    @Override
    public void updateContentDescription() {
        Context context = getContext();
        if (context != null) {
            String labelText = context.getResources().getString(R.string.c);
            String sendTimeStr = getAgentLabel();
            // Stays empty unless links are present, so in that case the whole-item description has
            // an empty segment between two commas.
            String preso = "";
            if (accessibilityEnabled) {
                preso = context.getResources().getString(R.string.p);
                messageText.setContentDescription(getContentText() + ", " + preso + ", " + sendTimeStr + " " + timestamp);
            }
            // With no agent name this gives the label, a space, then the colon directly, e.g.
            // label, " : ", text, ", , ", time label, space, timestamp.
            setAccessibilityDescription(labelText + " " + (TextUtils.isEmpty(agentName) ? "" : agentName)
                    + ": " + messageText.getText().toString() + ", " + preso + ", " + sendTimeStr + " " + timestamp);
        }
    }

    public void applyColors() {
        ViewStyler.setBorder(messageText, R.color.q, R.dimen.b);
        ViewStyler.setBackgroundColor(messageText, R.color.b);
        ViewStyler.setTextColor(messageText, R.color.i);
        ViewStyler.setTextColor(footerText, R.color.r);
        ViewStyler.setLinkColor(messageText, R.color.g);
    }

    protected String getAgentLabel() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        // When the time label is hidden, the description ends with just a space and the timestamp.
        if (isTimeLabelHidden()) {
            return "";
        } else {
            return context.getResources().getString(R.string.w);
        }
    }

    /**
     * Returning false without a handler leaves the long press unconsumed.
     */
    public boolean onLongClicked() {
        if (actionHandler == null) {
            return false;
        }
        return handleSelectionLongClick(actionHandler.createLongClickListener(getMessageView(), this, null));
    }

    /**
     * Outside selection mode a tap on the bubble does nothing here; link taps go through the
     * movement method instead.
     */
    protected void onMessageClicked() {
        if (actionHandler != null && actionHandler.isSelectMode()) {
            handleSelectionClick(actionHandler.createClickListener(getMessageView(), this, null));
        }
    }

    public void setAvatarUrl(String value) {
        loadAvatar(value);
    }

    public void showDefaultAvatar() {
        avatarView.setImageResource(R.drawable.d);
    }

    public void setAgentName(String value) {
        agentName = value;
    }

    public void setActionHandler(ItemAdapter handler) {
        actionHandler = handler;
    }

    public void setMessageText(String text, boolean urlMode) {
        // Clearing the auto-link mask means links come only from setBodyText and highlightLinks,
        // not from platform auto-linking.
        messageText.setAutoLinkMask(0);
        messageText.setLinksClickable(urlMode);
        if (urlMode) {
            // The movement method receives the current actionHandler, so setActionHandler must run
            // before this for link taps to reach it.
            messageText.setMovementMethod(new ClickableLinkMovementMethod(actionHandler));
            setBodyText(text);

            highlightLinks();

            // If links are found, clickable spans are exposed to accessibility services and the
            // text view is marked important for them. If none are found, the view is excluded, so
            // the item-level description is read instead.
            if (hasLinks(messageText)) {
                ViewCompat.enableAccessibleClickableSpanSupport(messageText);
                accessibilityEnabled = true;
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                accessibilityEnabled = false;
                messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            accessibilityEnabled = false;
            // Plain text leaves accessibility importance to the platform default.
            messageText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            setBodyText(text);
        }
        // When enabled, the text size depends on the emoji count. A count of 1 picks one dimension
        // and 2 picks another; any other count, including 0 or 3, takes the third, so ordinary
        // text is resized too.
        if (AppConfig.getBoolean(R.bool.l)) {
            int emojiCount = TextViewUtils.countEmoji(text);
            float emojiSize;
            switch (emojiCount) {
                case 1:
                    emojiSize = messageText.getContext().getResources().getDimension(R.dimen.i);
                    break;
                case 2:
                    emojiSize = messageText.getContext().getResources().getDimension(R.dimen.h);
                    break;
                default:
                    emojiSize = messageText.getContext().getResources().getDimension(R.dimen.g);
            }
            // The dimension is in pixels and is truncated to int before being applied, e.g. 42.6
            // px becomes 42.
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) emojiSize);
        }
    }

    protected void setupClickListeners() {
        if (messageText == null) {
            return;
        }
        setMessageClickListener(v -> onMessageClicked());
        // onLongPressed runs first on every long press; onLongClicked's result decides whether the
        // event is consumed.
        setMessageLongClickListener(v -> {
            onLongPressed();
            return onLongClicked();
        });
    }

    @Override
    public void onRestoreState(Bundle savedState, AbstractMessage message) {
        super.onRestoreState(savedState, message);
        // A null savedState would throw here; a missing key leaves the current avatar unchanged.
        String avatarUrl = savedState.getString("EXTRA_AGENT_AVATAR", null);
        if (avatarUrl != null) {
            setAvatarUrl(avatarUrl);
        }
    }
}
