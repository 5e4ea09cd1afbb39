/*
 * Renders a form invitation in an agent chat row. The message body is parsed as JSON into a form
 * id, an invitation id and a title, and the row then shows a label and an icon looked up by
 * form-state name in stateMap. The state comes from three places: the form record the controller
 * holds for the invitation id (refreshState), a message state converted by applyStateOrdinal
 * (setStateAndRender, onRestoreState), or a forced ABORTED when opening fails. Tapping the action
 * button checks the brand, swaps the button for a spinning hint icon, then either asks the
 * controller to show the form or aborts it. READY keeps the action button on screen, while every
 * other mapped state hides stateLayout and shows stateIcon instead.
 */
package agent.ui;

import conversation.FormMessage;
import app.conversation.MessagingChatMessage;

import model.AcceptStatus;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdedex.infra.messaging_ui.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.messages.AbstractMessage;

import colorcompat.ContextColors;

import androidx.core.content.res.ResourcesCompat;

import sdk.ConversationController;
import sdk.SdkInstance;

import app.logging.Logger2;

import tuple.StateInfo;

import styling.ViewStyler;

import util.text.TextViewUtils;

/**
 * Content(Form) message holder for agent messages
 */
public class FormMessageHolder extends AgentMessageViewHolder {

    private static final String TAG = "c";
    private ImageView stateIcon;
    private ImageView stateBadge;
    private ImageView hintIcon;
    private TextView titleView;
    private Button actionButton;
    private String invitationId;
    private String formId;
    private String title;
    /**
     * Keys are FormState names and values are StateInfo objects holding a label string and an icon
     * drawable id. showFormState hides stateLayout for any name that has no entry here.
     */
    private HashMap stateMap;
    /**
     * Only updateContentDescription reads this field. It is set by setMessageState or
     * onRestoreState, and stays null until one of them runs.
     */
    private MessagingChatMessage.MessageState messageState;
    private RelativeLayout stateLayout;

    /**
     * Set an holder for agent messages
     *
     * @param itemView view holder
     * @param brandId  brand's id
     */
    public FormMessageHolder(final View itemView, String brandId) {
        super(itemView);
        stateIcon = itemView.findViewById(R.id.o0);
        stateBadge = itemView.findViewById(R.id.p0);
        stateLayout = itemView.findViewById(R.id.r0);
        hintIcon = itemView.findViewById(R.id.q0);
        titleView = itemView.findViewById(R.id.y0);
        actionButton = itemView.findViewById(R.id.n0);
        // The lambda captures brandId, so each click checks the brand this holder was built for,
        // using the clicked view's context for toasts.
        actionButton.setOnClickListener(v -> openForm(v.getContext(), brandId));
        stateMap = new HashMap();
        // READY gets -1 as its icon because showReadyState reads only the label and never passes
        // the icon to a drawable lookup.
        stateMap.put(FormMessage.FormState.READY.name(), new StateInfo(actionButton.getResources().getString(R.string.q1), -1));
        // ABORTED and ERROR share one label and icon. VIEWED and EXPIRED share an icon but have
        // different labels.
        stateMap.put(FormMessage.FormState.ABORTED.name(), new StateInfo(actionButton.getResources().getString(R.string.n1), R.drawable.F));
        stateMap.put(FormMessage.FormState.ERROR.name(), new StateInfo(actionButton.getResources().getString(R.string.n1), R.drawable.F));
        stateMap.put(FormMessage.FormState.VIEWED.name(), new StateInfo(actionButton.getResources().getString(R.string.r1), R.drawable.I));
        stateMap.put(FormMessage.FormState.EXPIRED.name(), new StateInfo(actionButton.getResources().getString(R.string.o1), R.drawable.I));
        stateMap.put(FormMessage.FormState.SUBMITTED.name(), new StateInfo(actionButton.getResources().getString(R.string.p1), R.drawable.J));
        // invitationId and title are not yet assigned here, so this first pass sets the title text
        // from null. parseFormData calls refreshState again once the fields are filled.
        refreshState();
    }

    /**
     * Convert a message state to the matching form state and show it
     *
     * @param stateIndex ordinal of the message state
     */
    private void applyStateOrdinal(int stateIndex) {
        // stateIndex must be a valid ordinal of MessageState, otherwise values()[stateIndex]
        // throws ArrayIndexOutOfBoundsException.
        MessagingChatMessage.MessageState messageState = MessagingChatMessage.MessageState.values()[stateIndex];
        FormMessage.FormState state;
        // Five message states map to a form state of the same meaning, and PENDING maps to READY,
        // so a pending message shows the action button. Every other message state falls to
        // ABORTED, which is why both callers route READ and RECEIVED elsewhere.
        switch (messageState) {
            case VIEWED:
                state = FormMessage.FormState.VIEWED;
                break;
            case SUBMITTED:
                state = FormMessage.FormState.SUBMITTED;
                break;
            case EXPIRED:
                state = FormMessage.FormState.EXPIRED;
                break;
            case ERROR:
                state = FormMessage.FormState.ERROR;
                break;
            case PENDING:
                state = FormMessage.FormState.READY;
                break;
            default:
                state = FormMessage.FormState.ABORTED;
                break;
        }

        Logger2.instance.debug(TAG, "convertState state: " + stateIndex + " formState: " + state.name());
        showFormState(state);
    }

    /**
     * Open the form
     *
     * @param context context
     * @param brandId brand's id
     */
    private void openForm(Context context, String brandId) {
        ConversationController controller = SdkInstance.getInstance().getController();
        // If the brand is either inactive or not ready, only a toast appears. The row is left as
        // it was, so the button stays clickable for another try.
        if (!controller.brandStatus.isBrandActive(brandId) || !controller.brandStatus.isBrandReady(brandId)) {
            Toast.makeText(context, R.string.E0, Toast.LENGTH_LONG).show();
            return;
        }
        // The button is replaced by the spinning hint before the lookup. In the showForm branch
        // the row keeps this waiting look until a later state update redraws it.
        setFormControlsVisible(false);

        // The lookup key is the invitationId taken from the last successfully parsed message body.
        FormMessage formMessage = controller.messages.forms.getForm(invitationId);
        if (formMessage == null) {
            Logger2.instance.warn(TAG, "form not found");
            Toast.makeText(context, R.string.K0, Toast.LENGTH_LONG).show();
            abortForm(formMessage);
        } else if (controller.isFormInvalid(formMessage.getKey())) {
            Toast.makeText(context, R.string.K0, Toast.LENGTH_LONG).show();
            abortForm(formMessage);
        } else {
            // formId can be an empty string here, because parseFormData reads it with optString.
            controller.showForm(formId, brandId, invitationId);
        }
    }

    private void abortForm(FormMessage formMessage) {
        // The ABORTED look is drawn locally first, then the abort status is reported to the
        // controller's message store.
        showFormState(FormMessage.FormState.ABORTED);
        SdkInstance.getInstance().getController().messages.setFormStatus(formMessage, AcceptStatus.ABORTED);
    }

    /**
     * Parse form data
     *
     * @param data Form data
     */
    private void parseFormData(String data) throws JSONException {
        // invitationId and title are required, and getString throws JSONException if either is
        // missing. formId is assigned first, so for {"formId":"f1","title":"T"} formId becomes
        // "f1", invitationId and title keep their old values, and refreshState is skipped.
        JSONObject json = new JSONObject(data);

        formId = json.optString("formId");
        invitationId = json.getString("invitationId");
        title = json.getString("title");
        refreshState();
    }

    /**
     * Refresh the form state and the title
     */
    private void refreshState() {
        // When no form is stored for the id, the current state display is left unchanged and only
        // the title is refreshed.
        FormMessage formMessage = SdkInstance.getInstance().getController().messages.forms.getForm(invitationId);
        if (formMessage != null)
            showFormState(formMessage.getState());
        titleView.setText(title);
        disableAccessibilityFocus(titleView);
        // Clearing the listener makes sure taps on the title do nothing.
        titleView.setOnClickListener(null);
    }

    /**
     * Disable a11y focus on the view
     *
     * @param view view instance
     */
    private void disableAccessibilityFocus(View view) {
        // Each call installs a fresh delegate that replaces any earlier one. The node it reports
        // is always marked as not accessibility-focused.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setAccessibilityFocused(false);
            }
        });
    }

    // Show a corresponding form state.
    private void showFormState(FormMessage.FormState formState) {
        // A null state is ignored, which keeps whatever is currently drawn.
        if (formState == null)
            return;

        String stateName = formState.name();
        if (!stateMap.containsKey(stateName)) {
            Logger2.instance.warn(TAG, "No such state!");
            stateLayout.setVisibility(View.GONE);
            return;
        }
        // READY needs the action button, so it takes its own path instead of the icon style used
        // by the other states.
        if (formState.equals(FormMessage.FormState.READY)) {
            showReadyState();
            return;
        }

        showStateStyle(stateName);
    }

    private void showStateStyle(String state) {
        // The label and the icon id are read from the same StateInfo entry. showFormState has
        // already checked that the entry exists.
        messageText.setText((String) ((StateInfo) stateMap.get(state)).label);

        // show state icon
        stateBadge.setImageDrawable(ResourcesCompat.getDrawable(stateIcon.getResources(), R.drawable.H, stateIcon.getContext().getTheme()));
        stateBadge.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.n));
        // The icon id is unboxed from StateInfo, so it must hold a real drawable id. That holds
        // for every mapped state except READY, which never reaches this method.
        stateIcon.setImageDrawable(ResourcesCompat.getDrawable(stateIcon.getResources(), (Integer) ((StateInfo) stateMap.get(state)).iconRes, stateIcon.getContext().getTheme()));
        stateIcon.setVisibility(View.VISIBLE);
        // Hiding stateLayout removes both the action button and the spinner for finished or failed
        // states.
        stateLayout.setVisibility(View.GONE);
    }

    /**
     * View in ready state
     */
    private void showReadyState() {
        messageText.setText((String) ((StateInfo) stateMap.get(FormMessage.FormState.READY.name())).label);
        disableAccessibilityFocus(messageText);
        stateBadge.setImageDrawable(stateIcon.getResources().getDrawable(R.drawable.G));
        stateBadge.setColorFilter(ContextColors.getColor(itemView.getContext(), R.color.n));
        // In the ready state only the badge and the button are shown, and the per-state icon is
        // hidden.
        stateIcon.setVisibility(View.GONE);
        setFormControlsVisible(true);
    }

    private void setFormControlsVisible(boolean visible) {
        // stateLayout is always made visible, and the button and the hint icon always take
        // opposite visibilities. INVISIBLE keeps their layout space, so the row does not shift
        // when they swap.
        stateLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        hintIcon.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        if (!visible) {
            // The hint only spins when it replaces the button, which happens while a form is being
            // opened.
            TextViewUtils.spin(hintIcon, R.drawable.O);
        }
    }

    /**
     * Update content description
     */
    @Override
    public void updateContentDescription() {
        // Parts are joined with ". " in a fixed order: the agent string, the agent name (or an
        // empty segment), the title, the message text, two extra strings for READ or RECEIVED, the
        // agent label, then the footer.
        StringBuilder sb = new StringBuilder();
        String agentString = itemView.getContext().getString(R.string.c);
        String timeDelimiter = getAgentLabel();

        sb.append(agentString).append(". ");
        sb.append(!TextUtils.isEmpty(agentName) ? agentName : "").append(". ");
        sb.append(title).append(". ");
        sb.append(messageText.getText()).append(". ");
        // A null messageState, which means it was never set, skips the two extra strings.
        if (messageState == MessagingChatMessage.MessageState.READ || messageState == MessagingChatMessage.MessageState.RECEIVED) {
            sb.append(itemView.getContext().getString(R.string.h1)).append(". ");
            sb.append(itemView.getContext().getString(R.string.y)).append(". ");
        }
        sb.append(timeDelimiter).append(". ");
        sb.append(footer);
        setAccessibilityText(sb.toString());
    }

    @Override
    public void applyColors() {
        ViewStyler.applyBorder(messageText, R.color.o, R.dimen.b);
        ViewStyler.applyBackground(messageText, R.color.k);
        ViewStyler.applyBackground(stateBadge, R.color.n);
        ViewStyler.applyTextColor(titleView, R.color.p);
        ViewStyler.applyLinkColor(messageText, R.color.m);
        ViewStyler.applyTextColor(timestampView, R.color.r);
        ViewStyler.applyTextColor(actionButton, R.color.l);
        ViewStyler.applyBackground(actionButton, R.color.j);
    }

    @Override
    public void setMessageText(String message, boolean isExternal) {
        // A parse failure is only logged. Fields assigned before the failing key keep their new
        // values, and the display is not refreshed.
        try {
            parseFormData(message);
        } catch (JSONException e) {
            Logger2.instance.warnWithException(TAG, "cannot parse form data", e);
        }
    }

    @Override
    public void onRestoreState(Bundle inState, AbstractMessage message) {
        super.onRestoreState(inState, message);

        // The state is stored as an Integer ordinal. READ and RECEIVED are skipped, so their ready view is not
        // replaced by the ABORTED mapping. messageState is set before updateContentDescription so
        // the description uses the restored state.
        if (inState != null && inState.getSerializable("EXTRA_MESSAGE_STATE") != null) {
            // The value stored under this key must be an Integer ordinal, otherwise the cast
            // throws ClassCastException.
            int ordinal = (Integer) inState.getSerializable("EXTRA_MESSAGE_STATE");
            if (ordinal != MessagingChatMessage.MessageState.READ.ordinal()
                    && ordinal != MessagingChatMessage.MessageState.RECEIVED.ordinal()) {
                applyStateOrdinal(ordinal);
                messageState = MessagingChatMessage.MessageState.values()[ordinal];
                updateContentDescription();
            }
        }
    }

    /**
     * Stores the state without redrawing. It only affects the text the next time
     * updateContentDescription runs.
     */
    public void setMessageState(MessagingChatMessage.MessageState messageState) {
        this.messageState = messageState;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setStateAndRender(MessagingChatMessage.MessageState state) {
        // READ and RECEIVED render as ready. Any other state goes through the ordinal conversion,
        // so VIEWED shows the viewed icon and PENDING ends in showReadyState through the READY
        // mapping.
        if (state != MessagingChatMessage.MessageState.READ && state != MessagingChatMessage.MessageState.RECEIVED) {
            applyStateOrdinal(state.ordinal());
        } else {
            showReadyState();
        }
    }
}
