// Stand-in for the evdedex messaging SDK's plain text row holder (no registry serves the SDK): headers, dividers and notices.
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.messages.AbstractMessage;
import app.messages.MessageViewHolder;

import com.evdedex.infra.messaging_ui.R;

public class BaseViewHolder extends MessageViewHolder {
    protected TextView textView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.chat_message_text);
    }

    @Override
    protected TextView bubbleText() {
        return textView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setMessageText(String text) {
        textView.setText(text);
        updateAccessibility();
    }

    public void updateAccessibility() {
    }

    public void setAccessibilityLabel(String label) {
        itemView.setContentDescription(label);
    }

    public void restoreState(Bundle args, AbstractMessage message) {
    }
}
