/*
 * Shows a plain text message with fixed text and hint colors, and restores its text from a Bundle.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.messages.AbstractMessage;
import base.BaseViewHolder;
import styling.ViewStyler;

public class MessageTextViewHolder extends BaseViewHolder {

    public MessageTextViewHolder(View itemView) {
        super(itemView);
        applyMessageColors();
    }

    @Override
    public void updateAccessibility() {
        setAccessibilityLabel(textView.getText().toString());
    }

    public void applyMessageColors() {
        ViewStyler.applyTextColor(textView, R.color.q0);
        ViewStyler.applyHintColor(textView, R.color.p0);
    }

    @Override
    public void restoreState(Bundle args, AbstractMessage messageTag) {
        super.restoreState(args, messageTag);
        // Only non-empty saved text replaces what is shown; otherwise the text set by the base
        // restore stays.
        String messageText = args.getString("EXTRA_MESSAGE_TEXT", null);
        if(!TextUtils.isEmpty(messageText)) {
            setMessageText(messageText);
        }
        // Runs last, so the label reflects the restored text.
        updateAccessibility();
    }
}
