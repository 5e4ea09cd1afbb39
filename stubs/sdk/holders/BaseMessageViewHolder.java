// Stand-in for the evdedex messaging SDK's agent bubble holder (no registry serves the SDK): the bubble text with links,
// the time line, selection clicks and the row's accessibility text.
package holders;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import app.messages.AbstractMessage;
import app.messages.MessageViewHolder;

import com.evdedex.infra.messaging_ui.R;

public class BaseMessageViewHolder extends MessageViewHolder {
    protected TextView messageText;
    /** The same bubble text as messageText. */
    protected TextView textView;
    protected TextView timestampView;
    /** The same time line as timestampView. */
    protected TextView footerText;
    protected String timestamp = "";
    protected String footer = "";

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.chat_message_text);
        textView = messageText;
        timestampView = itemView.findViewById(R.id.chat_message_time);
        footerText = timestampView;
    }

    @Override
    protected TextView bubbleText() {
        return messageText;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setTimestamp(String time) {
        timestamp = time;
        footer = time;
        if (timestampView != null) timestampView.setText(time);
    }

    /** Whether the bubble has text to show. */
    public boolean isContentAvailable() {
        return messageText != null && messageText.length() > 0;
    }

    public boolean isTimeLabelHidden() {
        return timestampView == null || timestampView.getVisibility() != View.VISIBLE;
    }

    public String getTimeLabel() {
        return timestamp;
    }

    /** The bubble's text as shown. */
    public String getContentText() {
        return messageText == null ? "" : messageText.getText().toString();
    }

    public String getTitle() {
        return messageText == null ? "" : messageText.getText().toString();
    }

    public void refreshTheme() {
    }

    public void updateContentDescription() {
    }

    public void updateAccessibility() {
        updateContentDescription();
    }

    public void setAccessibilityDescription(String description) {
        itemView.setContentDescription(description);
    }

    public void setAccessibilityLabel(String description) {
        setAccessibilityDescription(description);
    }

    public void setAccessibilityText(String description) {
        setAccessibilityDescription(description);
    }

    public int getMessageView() {
        return getBindingAdapterPosition();
    }

    public boolean handleSelectionLongClick(View.OnLongClickListener listener) {
        return listener != null && listener.onLongClick(itemView);
    }

    public void handleSelectionClick(View.OnClickListener listener) {
        if (listener != null) listener.onClick(itemView);
    }

    public void setBodyText(String text) {
        messageText.setText(text, TextView.BufferType.SPANNABLE);
    }

    public void displayText(String text) {
        setBodyText(text);
        highlightLinks();
    }

    public void highlightLinks() {
        Linkify.addLinks(messageText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
    }

    public boolean hasLinks(TextView view) {
        CharSequence text = view.getText();
        return text instanceof Spannable && ((Spannable) text).getSpans(0, text.length(), ClickableSpan.class).length > 0;
    }

    public boolean hasClickableLinks(TextView view) {
        return hasLinks(view);
    }

    public void setMessageClickListener(View.OnClickListener listener) {
        if (messageText != null) messageText.setOnClickListener(listener);
    }

    public void setMessageLongClickListener(View.OnLongClickListener listener) {
        if (messageText != null) messageText.setOnLongClickListener(listener);
    }

    public void onLongPressed() {
    }

    /** Empties the row before it shows another message. */
    public void clearContent() {
        if (messageText != null) messageText.setText("");
    }

    public void hideContent() {
        itemView.setVisibility(View.INVISIBLE);
    }

    public void recycle() {
        clearContent();
    }

    public void onRecycled() {
        recycle();
    }

    public void onRestoreState(Bundle savedState, AbstractMessage message) {
        String time = savedState.getString("EXTRA_TIMESTAMP", null);
        if (time != null) setTimestamp(time);
    }

    public void restoreState(Bundle savedState, AbstractMessage message) {
        onRestoreState(savedState, message);
    }
}
