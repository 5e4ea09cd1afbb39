/*
 * Holds the headline and body TextViews of a voucher group as public final fields; a subclass
 * passes them up in constructor order, headline first, after the base ViewDataBinding is built.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ViewLoyaltyVouchersGroupBinding hands over: a group headline and its text.
 */
public abstract class InfoItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvHeadline;
    @NonNull
    public final android.widget.TextView bodyText;

    protected InfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvHeadline
        , android.widget.TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHeadline = tvHeadline;
        this.bodyText = bodyText;
    }
}
