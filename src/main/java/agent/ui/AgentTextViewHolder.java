/*
 * Shows an agent text bubble with fixed colors and a default avatar, all applied once in the
 * constructor through setupViews. setMessageText turns on clickable links when urlMode is set.
 * updateContentDescription builds a spoken summary from the label, text, time label and timestamp.
 */
package agent.ui;

import app.selection.ItemAdapter;
import app.text2.ClickableLinkMovementMethod;

import holders.BaseMessageViewHolder;

import styling.ViewStyler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.evdedex.infra.messaging_ui.R;

/**
 * View holder showing an AMS Agent text message.
 */
public class AgentTextViewHolder extends BaseMessageViewHolder {
    protected ItemAdapter actionHandler;
    private ImageView avatarView;

    public AgentTextViewHolder(View itemView, ItemAdapter actionHandler) {
        super(itemView);
        // Stored before setupViews so it is ready for the link movement method created in
        // setMessageText.
        this.actionHandler = actionHandler;
        avatarView = (ImageView) itemView.findViewById(R.id.I);
        setupViews();
    }

    @Override
    public void updateContentDescription() {
        Context context = getContext();
        if (context != null) {
            String labelText = context.getResources().getString(R.string.c);
            // Unlike the agent message holder, the time label is always included and no agent name
            // is spoken.
            String sendTimeStr = context.getResources().getString(R.string.w);
            setAccessibilityDescription(labelText + ": " + messageText.getText().toString() + ", " + sendTimeStr + " " + timestamp);
        }
    }

    public void setupViews() {
        ViewStyler.setBorder(messageText, R.color.v, R.dimen.c);
        ViewStyler.setBackgroundColor(messageText, R.color.s);
        ViewStyler.setTextColor(messageText, R.color.u);
        ViewStyler.setTextColor(footerText, R.color.w);
        ViewStyler.setLinkColor(messageText, R.color.t);
        avatarView.setImageResource(R.drawable.d);
    }

    public void setMessageText(String text, boolean urlMode) {
        // The auto-link mask and accessibility importance are left as they were; only link
        // clickability follows urlMode.
        messageText.setLinksClickable(urlMode);
        if (urlMode) {
            messageText.setMovementMethod(new ClickableLinkMovementMethod(actionHandler));
            setBodyText(text);
            if (hasLinks(messageText)) {
                ViewCompat.enableAccessibleClickableSpanSupport(messageText);
            }
        } else {
            setBodyText(text);
        }
    }
}
