/*
 * Keeps one ImageView and three TextViews as final fields. A subclass supplies them once through
 * the protected constructor, and they are never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A returned parcel in the order history: its return status icon and texts and the tracking link.
 */
public abstract class ProductInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView statusDetailText;
    @NonNull
    public final TextView trackingLinkText;

    /**
     * The three TextView parameters share a type, so only their order in the subclass call decides
     * which field gets which view.
     */
    protected ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView statusIcon
        , TextView statusText
        , TextView statusDetailText
        , TextView trackingLinkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.statusDetailText = statusDetailText;
        this.trackingLinkText = trackingLinkText;
    }
}
