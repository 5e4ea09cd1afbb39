/*
 * Holds a radio button and a separator view from one layout as public final fields, filled once
 * when a subclass constructor passes them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioBinding extends ViewDataBinding {
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final RadioButton radioButton;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final View separatorView;
    /**
     * The separator is typed only as View, so a view of any type fits there.
     */
    protected RadioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton, View separatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.separatorView = separatorView;
    }
}
