/*
 * Shows a call request banner for an agent dialog. bindQuararaRequest colors the cards and picks
 * icons and status text from the DialogMetaData state and from whether it is a video call. It also
 * wires the accept and decline buttons, which send a LocalBroadcaster broadcast named
 * BROADCAST_QUARARA_WEBVIEW whose bundle holds url, dialogId and a join flag, plus an action for
 * declines. The holder keeps its own name and avatar fields through overrides, and its description
 * speaks the status text rather than a message. bindQuararaRequest must run for the buttons to
 * respond, and setVisibleHeight collapses or restores the row.
 */
package agent.ui;

import conversation.DialogMetaData;
import app.messages.AbstractMessage;
import app.util4.ImageLoader;
import app.util4.LocalBroadcaster;

import config.AppConfig;

import colors.ContextColors;

import imaging.AvatarTransform;

import repository.DialogRepository;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evdedex.infra.messaging_ui.R;

/**
 * AMS Agent viewholder for Quarara action messages/banners
 */
public class QuararaRequestViewHolder extends AgentMessageViewHolder {
    /**
     * These stand in for the parent's name and avatar fields. The overrides below write only these,
     * so parent code reading agentName does not see the value.
     */
    protected String quararaAgentName;
    protected ImageView quararaAvatarView;
    private ImageView acceptButton;
    private ImageView declineButton;
    private CardView acceptCard;
    private CardView headerCard;
    private TextView statusText;
    private ImageView mainIcon;
    private CardView iconCard;

    public QuararaRequestViewHolder(View view) {
        super(view);
        // Looks up the same view id the parent constructor already bound to its avatar field, and
        // resets it to the default drawable.
        quararaAvatarView = (ImageView) view.findViewById(R.id.D);
        quararaAvatarView.setImageResource(R.drawable.e);
        acceptButton = (ImageView) view.findViewById(R.id.f);
        declineButton = (ImageView) view.findViewById(R.id.h);
        acceptCard = (CardView) view.findViewById(R.id.i);
        headerCard = (CardView) view.findViewById(R.id.g);
        statusText = (TextView) view.findViewById(R.id.Z0);
        mainIcon = (ImageView) view.findViewById(R.id.t);
        iconCard = (CardView) view.findViewById(R.id.l);
        // A no-op here; card colors are set in bindQuararaRequest.
        applyColors();
    }

    /**
     * Same steps as the parent's private loader, but acting on quararaAvatarView. An empty URL
     * gives a tinted default; otherwise the tint is cleared before loading.
     */
    private void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            quararaAvatarView.setImageResource(R.drawable.e);
            quararaAvatarView.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.a),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            quararaAvatarView.setColorFilter(null);
            quararaAvatarView.setImageResource(R.drawable.e);
            ImageLoader.with(quararaAvatarView.getContext())
                    .m(url)
                    .n()
                    .t(new AvatarTransform())
                    .j(quararaAvatarView);
        }
    }

    /**
     * Uses the system display metrics and rounds the result, e.g. 200 dp at density 2.0 gives 400
     * px.
     */
    private int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    private void setStatusText(String statusStr) {
        statusText.setText(statusStr);
    }

    @Override
    public void refreshTheme() {
        super.refreshTheme();
        applyColors();
    }

    @Override
    public void updateContentDescription() {
        // Reads the context straight from itemView with no null check, and speaks the status text
        // in place of message text; the name comes from quararaAgentName.
        String labelText = itemView.getContext().getString(R.string.c);
        String sendTimeStr = getAgentLabel();
        setAccessibilityDescription(labelText + " " + (TextUtils.isEmpty(quararaAgentName) ? "" : quararaAgentName)
                + ": " + statusText.getText() + ", " + sendTimeStr + " " + timestamp);
    }

    /**
     * Empty, so the parent's bubble colors are not applied. This card is colored in
     * bindQuararaRequest instead.
     */
    @Override
    public void applyColors() {
    }

    @Override
    public void setAvatarUrl(String value) {
        loadAvatar(value);
    }

    @Override
    public void setAgentName(String value) {

        quararaAgentName = value;
    }

    public void bindQuararaRequest(DialogMetaData request, String conversationId) {
        headerCard.setCardBackgroundColor(ContextColors.getColor(itemView.getContext(), R.color.h0));
        acceptCard.setCardBackgroundColor(ContextColors.getColor(itemView.getContext(), R.color.j0));
        iconCard.setCardBackgroundColor(ContextColors.getColor(itemView.getContext(), R.color.l0));
        statusText.setTextColor(ContextColors.getColor(itemView.getContext(), R.color.n0));
        // Pending shows both action buttons. Accepted swaps the accept icon for its accepted
        // drawable, and the decline icon depends on a resource integer: 0 keeps the pending
        // decline drawable, and any other value uses the alternate one. Any other state leaves the
        // buttons and status text as the previous bind set them.
        if (request.isPending()) {
            declineButton.setImageDrawable(itemView.getResources()
                    .getDrawable(R.drawable.o));
            acceptButton.setImageDrawable(itemView.getResources()
                    .getDrawable(R.drawable.n));
            setStatusText(request.isVideoCall() ? getContext().getResources()
                    .getString(R.string.t1) : getContext().getResources()
                    .getString(R.string.v1));
        } else if (request.isAccepted()) {
            setStatusText(request.isVideoCall() ? getContext().getResources()
                    .getString(R.string.s1) : getContext().getResources()
                    .getString(R.string.u1));
            acceptButton.setImageDrawable(itemView.getResources()
                    .getDrawable(R.drawable.q));
            if (itemView.getResources().getInteger(R.integer.d) == 0) {
                declineButton.setImageDrawable(itemView.getResources()
                        .getDrawable(R.drawable.o));
            } else {
                declineButton.setImageDrawable(itemView.getResources()
                        .getDrawable(R.drawable.p));
            }
        }
        // The icon and tints below are applied for every state; each tint is skipped when its
        // configuration flag is true.
        mainIcon.setImageDrawable(request.isVideoCall() ? itemView.getResources()
                .getDrawable(R.drawable.l) : itemView.getResources()
                .getDrawable(R.drawable.m));
        if (!AppConfig.getBoolean(R.bool.x)) {
            mainIcon.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.m0));
        }
        if (!AppConfig.getBoolean(R.bool.v)) {
            acceptButton.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.i0));
        }
        if (!AppConfig.getBoolean(R.bool.w)) {
            declineButton.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.k0));
        }
        // Listeners are replaced on each bind and capture this request and conversationId.
        acceptButton.setOnClickListener(view -> {
            // The broadcast is sent at once, and the accepted look is applied 1000 ms later, using
            // the same resource-integer check as the accepted branch.
            acceptButton.postDelayed(() -> {
                acceptButton.setImageDrawable(itemView.getResources()
                        .getDrawable(R.drawable.q));
                if (!AppConfig.getBoolean(R.bool.v)) {
                    acceptButton.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.i0));
                }
                if (itemView.getResources().getInteger(R.integer.d) != 0) {
                    declineButton.setImageDrawable(itemView.getResources()
                            .getDrawable(R.drawable.p));
                    if (!AppConfig.getBoolean(R.bool.w)) {
                        declineButton.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.k0));
                    }
                }
                setStatusText(request.isVideoCall() ? getContext().getResources()
                        .getString(R.string.s1) : getContext().getResources()
                        .getString(R.string.u1));
            }, 1000);
            Bundle b = new Bundle();
            b.putString("url", request.url);
            b.putString("dialogId", request.dialogId);
            b.putBoolean("join", true);
            LocalBroadcaster.sendBroadcast("BROADCAST_QUARARA_WEBVIEW", b);
        });
        declineButton.setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putBoolean("join", false);
            DialogRepository repository = DialogRepository.INSTANCE;
            // Reads the current stored dialog rather than the bound request, so a dialog that
            // became active since binding is ended rather than declined. If the repository has no
            // match, nothing is sent.
            DialogMetaData localRequest = repository.findDialog(conversationId, request.dialogId);
            if (localRequest != null) {
                b.putString("url", localRequest.url);
                if (localRequest.isActive()) {
                    b.putString("action", "endCall");
                } else {
                    b.putString("action", "declineCall");
                }
                b.putString("dialogId", localRequest.dialogId);
                LocalBroadcaster.sendBroadcast("BROADCAST_QUARARA_WEBVIEW", b);
            }
        });
    }

    public void setVisibleHeight(boolean showView) {
        ViewGroup.LayoutParams param = itemView.getLayoutParams();
        // Requires layout params already set on itemView. false collapses the row to zero height;
        // true uses a fixed 200 dp.
        if (!showView) {
            param.height = 0;
        } else {
            param.height = dpToPx(200);
        }
        itemView.setLayoutParams(param);
    }

    @Override
    public void onRestoreState(Bundle savedState, AbstractMessage message) {
        super.onRestoreState(savedState, message);
        // Only when an avatar URL was saved is the avatar reloaded and the description rebuilt.
        String avatarUrl = savedState.getString("EXTRA_AGENT_AVATAR", null);
        if (avatarUrl != null) {
            setAvatarUrl(avatarUrl);
            updateContentDescription();
        }
    }
}
