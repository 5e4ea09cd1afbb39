package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * The views MaterialButtonBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class MaterialButtonsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton materialButton;
    @NonNull
    public final MaterialButton materialButton2;
    @NonNull
    public final View view;

    protected MaterialButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton materialButton
        , MaterialButton materialButton2
        , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.materialButton = materialButton;
        this.materialButton2 = materialButton2;
        this.view = view;
    }
}
