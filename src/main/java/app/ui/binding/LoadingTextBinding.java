/*
 * Holds the one loading text view of a layout as a public final field, which the constructor
 * assigns from a subclass's argument after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LoadingTextBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.LoadingTextView loadingText;

    protected LoadingTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.brisadex.brisadex.common.view.LoadingTextView loadingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingText = loadingText;
    }
}
