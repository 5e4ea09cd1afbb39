/*
 * Gives the licenses dialog's title text, library RecyclerView and close ImageButton to callers as
 * public final fields. A subclass supplies them once through the constructor in that order, after
 * the base ViewDataBinding has been built from the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The licenses dialog: its title, close button and the list of libraries.
 */
public abstract class LicensesDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView libraryList;
    @NonNull
    public final ImageButton closeButton;

    protected LicensesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, RecyclerView libraryList, ImageButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.libraryList = libraryList;
        this.closeButton = closeButton;
    }
}
