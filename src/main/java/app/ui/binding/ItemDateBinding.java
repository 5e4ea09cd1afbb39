package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views RadioItemBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ItemDateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RadioButton radioButton;

    protected ItemDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.radioButton = radioButton;
    }

    /** The date button of the row (DateSlotAdapter's name for the radio button). */
    @NonNull
    public RadioButton getDateButton() {
        return radioButton;
    }
}
