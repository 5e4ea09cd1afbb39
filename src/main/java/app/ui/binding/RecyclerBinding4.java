/*
 * Abstract binding for a list area made of a MaterialButton, a ConstraintLayout content area, a
 * LinearLayout list container and a RecyclerView. Subclasses pass the views once, and this class
 * keeps them as public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class RecyclerBinding4 extends ViewDataBinding {
    // views
    public final MaterialButton actionButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.LinearLayout listContainer;
    public final RecyclerView recyclerView;

    /**
     * Each argument is stored as given with no null check, so a missing view shows up later as a
     * null field.
     */
    protected RecyclerBinding4(Object bindingComponent, View root, int localFieldCount
        , MaterialButton actionButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.LinearLayout listContainer
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

}
