/*
 * Holds the participation request views as public final fields: headline and description texts,
 * the consent CheckBox and the join HBButton. A subclass passes them in exactly this constructor
 * order once the base ViewDataBinding is built, and the fields never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ViewLoyaltyRequestParticipationBinding hands over: texts, consent checkbox and the join button.
 */
public abstract class LamActivationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvHeadline;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.CheckBox cbCheckbox;
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton button;

    protected LamActivationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvHeadline
        , android.widget.TextView tvDescription
        , android.widget.CheckBox cbCheckbox
        , com.brisadex.brisadex.common.view.HBButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeadline = tvHeadline;
        this.tvDescription = tvDescription;
        this.cbCheckbox = cbCheckbox;
        this.button = button;
    }
}
