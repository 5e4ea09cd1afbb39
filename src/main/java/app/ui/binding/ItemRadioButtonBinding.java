/*
 * Gives a time slot row's RadioButton to callers as one public final field, set once by the
 * subclass constructor after the base ViewDataBinding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A selectable time slot: one radio button.
 */
public abstract class ItemRadioButtonBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;

    protected ItemRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
}
