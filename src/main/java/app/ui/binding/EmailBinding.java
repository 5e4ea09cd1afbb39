/*
 * Abstract holder for the e-mail TextView of a row, assigned from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The e-mail row of the personal data list.
 */
public abstract class EmailBinding extends ViewDataBinding {
    @NonNull
    public final TextView email;

    protected EmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView email) {
        super(_bindingComponent, _root, _localFieldCount);
        // A subclass supplies the view; it is declared @NonNull.
        this.email = email;
    }
}
