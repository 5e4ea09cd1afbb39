/*
 * Shows an agent typing animation: the constructor hides the animation, text and timestamp,
 * showTyping reveals and starts the frame animation, and clearContent or setMessageText hide and
 * stop it again.
 */
package agent.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;

/**
 * ViewHolder used for displaying an agent typing indicator animation
 */
public class TypingIndicatorHolder extends AgentMessageViewHolder {

    protected ImageView animationView;

    /**
     * Setup holder for typing indicator
     *
     * @param itemView view holder
     */
    public TypingIndicatorHolder(View itemView) {
        super(itemView);
        // The view's drawable must be an AnimationDrawable, because three methods below cast it
        // and would throw ClassCastException otherwise.
        animationView = itemView.findViewById(R.id.E);

        animationView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        timestampView.setVisibility(View.GONE);
    }

    @Override
    public void clearContent() {
        super.clearContent();
        animationView.setVisibility(View.GONE);
        ((AnimationDrawable) animationView.getDrawable()).stop();
    }

    @Override
    public void setMessageText(String message, boolean isExternal) {
        super.setMessageText(message, isExternal);
        animationView.setVisibility(View.GONE);
        ((AnimationDrawable) animationView.getDrawable()).stop();
    }

    /**
     * display typing animation
     */
    public void showTyping() {
        // The timestamp is hidden again because a recycled row may have shown it for earlier text.
        timestampView.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);

        ((AnimationDrawable) animationView.getDrawable()).start();
    }
}
