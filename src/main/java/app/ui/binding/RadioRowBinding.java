/*
 * Holds a ConstraintLayout container and a RadioButton as public final fields, set by the
 * constructor from a subclass's arguments after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RadioRowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.RadioButton radioButton;

    /**
     * The container argument comes before the radio button.
     */
    protected RadioRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout container, android.widget.RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.radioButton = radioButton;
    }
}
