// Stand-in for the evdedex messaging SDK's bubble row holder (no registry serves the SDK): the bubble text, its time line,
// link handling, clicks and the row's accessibility text.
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

public class BaseViewHolder extends MessageViewHolder {
    protected TextView messageTextView;
    protected TextView secondaryTextView;
    /** The time line of the row, read into its accessibility text. */
    protected String extraDescription = "";

    public BaseViewHolder(View itemView) {
        super(itemView);
        messageTextView = itemView.findViewById(R.id.chat_message_text);
        secondaryTextView = itemView.findViewById(R.id.chat_message_time);
    }

    @Override
    protected TextView bubbleText() {
        return messageTextView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Whether the delivery status is left out of the row: never here. */
    public boolean isStatusHidden() {
        return false;
    }

    public void applyCustomization() {
    }

    public void updateAccessibility() {
    }

    public String getMessageText() {
        return messageTextView == null ? "" : messageTextView.getText().toString();
    }

    public void setTimestamp(String time) {
        extraDescription = time;
        if (secondaryTextView != null) secondaryTextView.setText(time);
    }

    public void setItemContentDescription(String description) {
        itemView.setContentDescription(description);
    }

    public int getItemModel() {
        return getBindingAdapterPosition();
    }

    public boolean performLongClickAction(View.OnLongClickListener listener) {
        return listener != null && listener.onLongClick(itemView);
    }

    public void performClickAction(View.OnClickListener listener) {
        if (listener != null) listener.onClick(itemView);
    }

    public void setTextWithLinks(String text) {
        messageTextView.setText(text, TextView.BufferType.SPANNABLE);
    }

    public void applyLinks() {
        Linkify.addLinks(messageTextView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
    }

    public boolean hasClickableLinks(TextView view) {
        CharSequence text = view.getText();
        return text instanceof Spannable && ((Spannable) text).getSpans(0, text.length(), ClickableSpan.class).length > 0;
    }

    public void setOnMessageClickListener(View.OnClickListener listener) {
        messageTextView.setOnClickListener(listener);
    }

    public void setOnMessageLongClickListener(View.OnLongClickListener listener) {
        messageTextView.setOnLongClickListener(listener);
    }

    public void onBeforeLongClick() {
    }

    public void recycle() {
        itemView.setOnClickListener(null);
        itemView.setOnLongClickListener(null);
    }

    public void restoreState(Bundle extras, AbstractMessage message) {
        String time = extras.getString("EXTRA_TIMESTAMP", null);
        if (time != null) setTimestamp(time);
    }
}
