/*
 * Declares the four views of a layout combining a button, a checkbox, a support view and a label,
 * which concrete subclasses look up and hand to the constructor. Each field is final and assigned
 * once, so the references never change after construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxSupportBinding extends ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton button;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final com.brisadex.brisadex.common.view.SupportModuleView supportView;
    @NonNull
    public final android.widget.TextView labelText;

    protected CheckBoxSupportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brisadex.brisadex.common.view.HBButton button
        , android.widget.CheckBox checkBox
        , com.brisadex.brisadex.common.view.SupportModuleView supportView
        , android.widget.TextView labelText
    ) {
        // The observed-field count goes to ViewDataBinding, which sizes its observer slots from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.checkBox = checkBox;
        this.supportView = supportView;
        this.labelText = labelText;
    }
}
