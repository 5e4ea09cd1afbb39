/*
 * Abstract binding base that keeps four TextViews for one row and a protected item field;
 * subclasses pass the views through the constructor and must implement setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import licenses.LicensesDialog;

/**
 * Base for a layout with four TextViews that show one library of the licenses dialog.
 */
public abstract class QuadTextBinding extends ViewDataBinding {

    /**
     * Protected so that a subclass's setItem can store the library it binds; it stays null until
     * something sets it.
     */
    protected LicensesDialog.Library item;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView detailView;

    /**
     * Takes a nullable argument, so implementations have to handle an absent library.
     */
    public abstract void setItem(@Nullable LicensesDialog.Library item);

    protected QuadTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , TextView priceView
        , TextView detailView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.detailView = detailView;
    }
}
