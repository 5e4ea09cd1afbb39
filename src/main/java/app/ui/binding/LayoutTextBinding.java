/*
 * Exposes a ConstraintLayout container and its first and second TextViews as public final fields.
 * They are set once, in constructor order, after the base ViewDataBinding is built, so callers
 * read them directly instead of looking views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views TwoTextLayoutBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class LayoutTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    protected LayoutTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , TextView firstText
        , TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
