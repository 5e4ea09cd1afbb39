/*
 * Abstract binding for a summary screen with header and footer ConstraintLayouts, a RecyclerView,
 * title, subtitle and total TextViews, and a primary HBButton. Subclasses supply every view
 * through the constructor, and this class only stores them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisadex.brisadex.common.view.HBButton;

public abstract class SummaryBinding extends ViewDataBinding {
    // views
    public final HBButton primaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView totalText;

    /**
     * Two ConstraintLayouts and three TextViews share types, so only argument position keeps
     * headerLayout apart from footerLayout and totalText apart from titleText.
     */
    protected SummaryBinding(Object bindingComponent, View root, int localFieldCount
        , HBButton primaryButton
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , RecyclerView recyclerView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView totalText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.totalText = totalText;
    }

}
