/*
 * Abstract holder for a panel with an action button, header and content ConstraintLayouts, a
 * RecyclerView and three labels. Subclasses locate the views and pass them in once through the
 * constructor; all fields are final, so the references stay the same for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisadex.brisadex.common.view.HBButton;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
    // Views
    public final HBButton actionButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;

    public final RecyclerView itemsList;

    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * Parameters follow the field order, with the three labels last.
     */
    protected RecyclerPanelBinding(Object component, View root, int layoutId, HBButton actionButton, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
            RecyclerView itemsList, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super(component, root, layoutId);

        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;

        this.itemsList = itemsList;

        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
