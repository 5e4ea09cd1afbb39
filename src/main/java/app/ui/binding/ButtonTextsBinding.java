/*
 * Gives screen code direct, final access to three views. ButtonTextsBindingImpl finds them by id
 * and passes them up, after which they never change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a header text, a description text and an action button; a subclass passes them in.
 */
public abstract class ButtonTextsBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Button actionButton;

    /**
     * Views are stored in header, description, button order as given; swapping the two TextViews
     * would compile and mislabel them.
     */
    protected ButtonTextsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerText,
            TextView descriptionText, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
    }
}
