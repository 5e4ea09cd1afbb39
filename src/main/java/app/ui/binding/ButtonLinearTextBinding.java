/*
 * Exposes a button, its layout, a lower label and a first text as public final fields that screen
 * code reads directly. The subclass supplies the views in the constructor, and the base
 * ViewDataBinding receives the component, the root and the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The views ButtonPanelBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class ButtonLinearTextBinding extends ViewDataBinding {
    @NonNull
    public final HBButton button;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView lowerLabelText;
    @NonNull
    public final TextView firstText;

    /**
     * Views are stored exactly as passed, so the argument order must match the field order.
     */
    protected ButtonLinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton button
        , LinearLayout buttonLayout
        , TextView lowerLabelText
        , TextView firstText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonLayout = buttonLayout;
        this.lowerLabelText = lowerLabelText;
        this.firstText = firstText;
    }
}
