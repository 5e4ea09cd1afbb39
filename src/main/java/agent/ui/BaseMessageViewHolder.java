/*
 * Binds the delivery-status area of a chat message row and the message text with optional links.
 * The constructor picks one display mode: text, icon, or hidden. Each message state maps to a
 * label, a spoken description and an icon drawable. bindStatus is the central step: it sets
 * visibility, with queued or pending states appearing only after a shared delayed Runnable; it
 * fills the text or icon and stores the description that updateAccessibility reads. It also shows
 * an error icon that pops a toast. restoreState replays bindStatus from a saved state ordinal.
 * Clicks and long clicks go through the ItemAdapter supplied by setActionHandler or a subclass.
 */
package agent.ui;

import app.conversation.MessagingChatMessage;

import app.messages.AbstractMessage;

import app.selection.ItemAdapter;

import app.text2.ClickableLinkMovementMethod;

import config.AppConfig;

import styling.ViewStyler;

import util.text.TextViewUtils;

import sdk.SdkInstance;

import holders.BaseViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.evdedex.infra.messaging_ui.R;

public class BaseMessageViewHolder extends BaseViewHolder {
    /**
     * Static, so every holder shares it, and each constructor overwrites it from config.
     * iconStateFor treats it as a depth: 0 gives transparent icons, and each step up adds a
     * distinct icon.
     */
    static protected int layoutMode;
    /**
     * Shared by all holders and reloaded by each constructor; indexes 0 to 4 stand for SENT,
     * RECEIVED, READ, ERROR and QUEUED/PENDING, both here and in statusDescriptions.
     */
    static protected String[] statusLabels;
    static protected String[] statusDescriptions;
    protected ImageView errorIcon;
    protected DisplayMode displayMode;
    protected ImageView statusIcon;
    protected TextView statusText;
    protected ItemAdapter actionHandler;
    protected MessagingChatMessage.MessageType messageType;
    /**
     * True only after setMessageText found clickable links; it makes updateAccessibility add the
     * link hint and a separate description on the text view.
     */
    private boolean hasContentDescription;
    /**
     * Null until the first bindStatus; getStatusDescription turns null into an empty string.
     */
    private String statusDescription;
    /**
     * One instance per holder so bindStatus can cancel a delayed show left from an earlier bind of
     * a reused row before posting a new one.
     */
    private final Runnable showStatusRunnable = () -> setStatusVisibility(View.VISIBLE);

    public BaseMessageViewHolder(View view, MessagingChatMessage.MessageType messageType) {
        super(view);
        this.messageType = messageType;
        statusText = (TextView) view.findViewById(R.id.w0);
        statusIcon = (ImageView) view.findViewById(R.id.v0);
        errorIcon = (ImageView) view.findViewById(R.id.m0);
        layoutMode = AppConfig.getInteger(R.integer.e);
        // A hidden status wins over layoutMode; otherwise layoutMode 0 gives TEXT and any other
        // value, for example 2, gives ICON.
        if (isStatusHidden()) {
            displayMode = DisplayMode.NONE;
        } else if (layoutMode == 0) {
            displayMode = DisplayMode.TEXT;
        } else {
            displayMode = DisplayMode.ICON;
        }

        // The label and description arrays come from the application context's resources.
        Resources res = statusText.getContext().getApplicationContext().getResources();
        statusLabels = res.getStringArray(R.array.c);
        statusDescriptions = res.getStringArray(R.array.b);
        // Runs last; it relies on messageTextView from the base constructor and returns early when
        // that is null.
        setupClickListeners();
    }

    @Override
    public void applyCustomization() {
        super.applyCustomization();
        applyTheme();
    }

    @Override
    public void updateAccessibility() {
        Context context = getContext();
        if (context != null) {
            String role = context.getResources().getString(R.string.M);
            String status = getAccessibleStatus();
            String errorText = context.getResources().getString(R.string.x) + " " + context.getResources().getString(R.string.f);
            String desc = "";
            if (hasContentDescription) {
                desc = context.getResources().getString(R.string.p);
                messageTextView.setContentDescription(getMessageText() + ", " + desc + ",  " + extraDescription);
            }
            errorIcon.setContentDescription(errorText);
            // Reads the text view's current text rather than getMessageText.
            String bubblePart = messageTextView.getText().toString();
            String imagePart = desc;
            String msgStatus = imagePart + ", " + extraDescription + " " + status;
            setItemContentDescription(role + ": " + bubblePart + ", " + msgStatus);
        }
    }

    /**
     * Called by applyCustomization after the base customization; subclasses override it to style
     * their own views.
     */
    public void applyTheme() {
        ViewStyler.setBorder(messageTextView, R.color.J, R.dimen.e);
        ViewStyler.setBackgroundColor(messageTextView, R.color.B);
        ViewStyler.setTextColor(messageTextView, R.color.H);
        ViewStyler.setLinkTextColor(messageTextView, R.color.G);
        ViewStyler.setTextColor(secondaryTextView, R.color.K);
        ViewStyler.setTextColor(statusText, R.color.I);
    }

    protected String getStatusDescription() {
        return statusDescription == null ? "" : statusDescription;
    }

    /**
     * Returns empty when status is hidden, so the spoken text matches what is on screen.
     */
    protected String getAccessibleStatus() {
        return isStatusHidden() ? "" : getStatusDescription();
    }

    /**
     * Without a handler it returns false, which leaves the long click unconsumed; otherwise the
     * adapter builds the listener for this item.
     */
    public boolean onLongClick() {
        if (this.actionHandler == null) {
            return false;
        }

        return performLongClickAction(this.actionHandler.createLongClickListener(getItemModel(), this, null));
    }

    /**
     * Taps act only in select mode, where they toggle selection through the adapter; outside it
     * this method does nothing.
     */
    protected void onClick() {
        if (actionHandler == null) return;
        if (actionHandler.isSelectMode()) {
            performClickAction(actionHandler.createClickListener(getItemModel(), this, null));
        }
    }

    /**
     * The controller returns -1 when it has no message, and the error-icon listener in bindStatus
     * checks for that.
     */
    protected int getErrorMessageId(AbstractMessage abstractMessage, MessagingChatMessage.MessageType messageType) {
        return SdkInstance.getInstance().getController().getErrorMessageRes(abstractMessage.getEventId(), abstractMessage.getDialogId(), messageType);
    }

    /**
     * Any state not listed yields an empty string. A description array shorter than the index also
     * yields an empty string, through the catch.
     */
    private String describeState(MessagingChatMessage.MessageState state) {
        try {
            switch (state) {
                case SENT:
                    return statusDescriptions[0];
                case RECEIVED:
                    return statusDescriptions[1];
                case READ:
                    return statusDescriptions[2];
                case ERROR:
                    return statusDescriptions[3];
                case QUEUED:
                case PENDING:
                    return statusDescriptions[4];
                default:
                    return "";
            }
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    /**
     * At layoutMode 1 every delivered state shares R.drawable.E. At 2, RECEIVED and READ use
     * R.drawable.D. At 3 and above, READ gets R.drawable.C. For example, mode 2 with READ returns
     * D. ERROR and any mode-0 case fall back to transparent.
     */
    private int iconStateFor(MessagingChatMessage.MessageState state) {
        switch (state) {
            case SENT:
                if (layoutMode >= 1) {
                    return R.drawable.E;
                } else {
                    return android.R.color.transparent;
                }
            case RECEIVED:
                if (layoutMode >= 2) {
                    return R.drawable.D;
                } else if (layoutMode == 1) {
                    return R.drawable.E;
                } else {
                    return android.R.color.transparent;
                }
            case READ:
                if (layoutMode >= 3) {
                    return R.drawable.C;
                } else if (layoutMode == 2) {
                    return R.drawable.D;
                } else if (layoutMode == 1) {
                    return R.drawable.E;
                } else {
                    return android.R.color.transparent;
                }
            case QUEUED:
            case PENDING:
                if (layoutMode >= 1) {
                    return R.drawable.K;
                } else {
                    return android.R.color.transparent;
                }
            default:
                return android.R.color.transparent;
        }
    }

    /**
     * Same index mapping as describeState, without the IndexOutOfBounds fallback.
     */
    private String labelState(MessagingChatMessage.MessageState state) {
        switch (state) {
            case SENT:
                return statusLabels[0];
            case RECEIVED:
                return statusLabels[1];
            case READ:
                return statusLabels[2];
            case ERROR:
                return statusLabels[3];
            case QUEUED:
            case PENDING:
                return statusLabels[4];
            default:
                return "";
        }
    }

    private void setupClickListeners() {
        if (messageTextView == null) return;
        setOnMessageClickListener(v -> onClick());
        // onBeforeLongClick runs before the long-click action is decided.
        setOnMessageLongClickListener(v -> {
            BaseMessageViewHolder.this.onBeforeLongClick();
            return onLongClick();
        });
    }

    public void setActionHandler(ItemAdapter actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * NONE forces the status text gone whatever is requested; ICON changes only the icon and TEXT
     * only the text, leaving the other view as it was.
     */
    private void setStatusVisibility(int visibility) {
        switch (displayMode) {
            case NONE:
                statusText.setVisibility(View.GONE);
                break;
            case TEXT:
                statusText.setVisibility(visibility);
                break;
            case ICON:
                statusIcon.setVisibility(visibility);
                break;
        }
    }

    public void setMessageText(String text, boolean enableLinks) {
        // Clears the platform auto-link mask; links come only from setTextWithLinks and
        // applyLinks.
        messageTextView.setAutoLinkMask(0);
        messageTextView.setLinksClickable(enableLinks);
        if (enableLinks) {
            messageTextView.setMovementMethod(new ClickableLinkMovementMethod(actionHandler));
            setTextWithLinks(text);
            applyLinks();
            // Accessibility support and the link hint are switched on only when link spans
            // actually exist, not merely because links were allowed.
            if (hasClickableLinks(messageTextView)) {
                ViewCompat.enableAccessibleClickableSpanSupport(messageTextView);
                hasContentDescription = true;
                messageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                hasContentDescription = false;
                messageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            // With links disabled, hasContentDescription is cleared and no link hint applies.
            hasContentDescription = false;
            messageTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            messageTextView.setText(text);
        }

        // When the config flag is set, one emoji selects dimen i, two select h, and any other
        // count, including zero, selects g. The int cast truncates, so 42.7 px becomes 42.
        if (AppConfig.getBoolean(R.bool.l)) {
            int emojiCount = TextViewUtils.countEmoji(text);
            Resources res = messageTextView.getContext().getResources();
            float emojiSize = switch (emojiCount) {
                case 1 -> res.getDimension(R.dimen.i);
                case 2 -> res.getDimension(R.dimen.h);
                default -> res.getDimension(R.dimen.g);
            };
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) emojiSize);
        }
    }

    public void bindStatus(MessagingChatMessage.MessageState state, MessagingChatMessage.MessageType messageType, AbstractMessage abstractMessage) {
        // Cancels any delayed show first, so a row reused after a queued state does not pop its
        // status visible two seconds later.
        statusText.removeCallbacks(showStatusRunnable);
        if (state == MessagingChatMessage.MessageState.QUEUED || state == MessagingChatMessage.MessageState.PENDING) {
            setStatusVisibility(View.GONE);
            // Queued and pending states stay hidden for 2000 ms and appear only if no later bind
            // cancels the runnable.
            statusText.postDelayed(showStatusRunnable, 2000);
        } else {
            setStatusVisibility(View.VISIBLE);
        }

        // Stored before the switch, because updateAccessibility at the end reads it.
        statusDescription = describeState(state);
        switch (displayMode) {
            case TEXT:
                statusText.setText(labelState(state));
                break;
            case ICON:
                statusIcon.setImageResource(iconStateFor(state));
                statusText.setText(labelState(state));
                break;
            // Hides both views, overriding the visibility chosen above.
            case NONE:
                statusText.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                break;
        }

        if (state == MessagingChatMessage.MessageState.ERROR) {
            errorIcon.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind so it captures this bind's message and type.
            this.errorIcon.setOnClickListener(v -> {
                int errorMessageId = BaseMessageViewHolder.this.getErrorMessageId(abstractMessage, messageType);
                if (errorMessageId != -1) {
                    Toast.makeText(BaseMessageViewHolder.this.errorIcon.getContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
            });
            // After 50 ms the error is announced and accessibility focus moves to the icon.
            errorIcon.postDelayed(() -> {
                // Move accessibility focus to the error icon
                ImageView errorIcon = BaseMessageViewHolder.this.errorIcon;
                if (errorIcon != null) {
                    errorIcon.sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
                    errorIcon.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                }
            }, 50);
        } else {
            errorIcon.setVisibility(View.GONE);
        }
        // Rebuilds descriptions last, so they include the status just stored.
        updateAccessibility();
    }

    @Override
    public void restoreState(Bundle extras, AbstractMessage message) {
        super.restoreState(extras, message);
        int stateOrdinal = extras.getInt("EXTRA_MESSAGE_STATE", -1);
        if (stateOrdinal > -1) {
            MessagingChatMessage.MessageState state = MessagingChatMessage.MessageState.values()[stateOrdinal];
            int typeOrdinal = messageType.ordinal();
            // values()[ordinal()] returns the same constant as the field; the local shadows the
            // field's name.
            MessagingChatMessage.MessageType messageType = MessagingChatMessage.MessageType.values()[typeOrdinal];
            bindStatus(state, messageType, message);
        }
        updateAccessibility();
    }

    /**
     * Fixed once in the constructor; setStatusVisibility and bindStatus switch on it.
     */
    private enum DisplayMode {
        ICON,
        TEXT,
        NONE
    }
}
