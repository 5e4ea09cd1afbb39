/*
 * Abstract holder for an action button, two LinearLayout rows, and a label and a value text view,
 * which a concrete binding supplies once through the constructor. The fields are final, so these
 * view references never change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.HBButton;

public abstract class ButtonLinearBinding extends ViewDataBinding {
    // Views
    public final HBButton actionButton;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final TextView labelView;
    public final TextView valueView;

    protected ButtonLinearBinding(Object component, View root, int layoutId, HBButton actionButton, LinearLayout firstRow, LinearLayout secondRow,
            TextView labelView, TextView valueView) {
        super(component, root, layoutId);

        this.actionButton = actionButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.labelView = labelView;
        this.valueView = valueView;
    }
}
