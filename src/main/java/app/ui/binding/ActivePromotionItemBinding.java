/*
 * Holds thirteen views of one loyalty promotion item, so a caller can fill the texts, size the
 * progress segments and add rows without looking views up. The protected constructor passes the
 * binding component, root and observed-field count to ViewDataBinding. It then assigns each
 * remaining argument, in parameter order, to the final field of the same name. An instance
 * therefore always points at the views of the layout it was created for.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ViewLoyaltyActivePromotionParticipatingBinding hands over: voucher value, the validated/pending progress bar, the purchases list and the accumulated-vouchers strip.
 */
public abstract class ActivePromotionItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvHeadline;
    @NonNull
    public final android.widget.TextView tvVoucherValue;
    @NonNull
    public final android.widget.TextView tvToUnlockReach;
    @NonNull
    public final android.widget.TextView tvProgressMax;
    @NonNull
    public final android.widget.TextView tvProgressMin;
    /**
     * Both progress segments are plain Views with no progress value to set, so any fill has to
     * come from each view's size, background or visibility.
     */
    @NonNull
    public final android.view.View validatedProgress;
    @NonNull
    public final android.view.View pendingProgress;
    @NonNull
    public final android.widget.TextView tvMissing;
    /**
     * Typed as a LinearLayout, so a caller can add child views to it at run time.
     */
    @NonNull
    public final android.widget.LinearLayout purchasesContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLower;
    @NonNull
    public final android.widget.TextView tvHurray;
    @NonNull
    public final android.widget.TextView tvXMultiplier;
    @NonNull
    public final android.widget.TextView tvVouchers;

    /**
     * Here the binding component is typed as Object and is passed through unchanged. Most of the
     * arguments are TextViews, so two swapped by position still compile but end up in the wrong
     * fields.
     */
    protected ActivePromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvHeadline
        , android.widget.TextView tvVoucherValue
        , android.widget.TextView tvToUnlockReach
        , android.widget.TextView tvProgressMax
        , android.widget.TextView tvProgressMin
        , android.view.View validatedProgress
        , android.view.View pendingProgress
        , android.widget.TextView tvMissing
        , android.widget.LinearLayout purchasesContainer
        , androidx.constraintlayout.widget.ConstraintLayout clLower
        , android.widget.TextView tvHurray
        , android.widget.TextView tvXMultiplier
        , android.widget.TextView tvVouchers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeadline = tvHeadline;
        this.tvVoucherValue = tvVoucherValue;
        this.tvToUnlockReach = tvToUnlockReach;
        this.tvProgressMax = tvProgressMax;
        this.tvProgressMin = tvProgressMin;
        this.validatedProgress = validatedProgress;
        this.pendingProgress = pendingProgress;
        this.tvMissing = tvMissing;
        this.purchasesContainer = purchasesContainer;
        this.clLower = clLower;
        this.tvHurray = tvHurray;
        this.tvXMultiplier = tvXMultiplier;
        this.tvVouchers = tvVouchers;
    }
}
