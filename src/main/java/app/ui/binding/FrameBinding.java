/*
 * Keeps the two views a subclass passes in, the frame and the view laid over it, as public final
 * fields, so callers reach them directly instead of looking them up by id.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ViewLoyaltyDividerBinding hands over: the padded frame and its divider line.
 */
public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final android.view.View overlay;

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
        , android.view.View overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.overlay = overlay;
    }
}
