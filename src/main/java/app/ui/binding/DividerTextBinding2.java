package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Two dividers and two texts, one of each per side; all four are required.
 */
public abstract class DividerTextBinding2 extends ViewDataBinding {
    @NonNull
    public final android.view.View leftDivider;
    @NonNull
    public final android.view.View rightDivider;
    @NonNull
    public final android.widget.TextView leftText;
    @NonNull
    public final android.widget.TextView rightText;
    /**
     * Dividers come before texts in this parameter list, and subclasses must pass the views in
     * that order.
     */
    protected DividerTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View leftDivider
        , android.view.View rightDivider
        , android.widget.TextView leftText
        , android.widget.TextView rightText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
