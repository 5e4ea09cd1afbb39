/*
 * Abstract holder that keeps final references to an EditText and the clearButton ImageButton,
 * which a concrete subclass passes in after locating them in the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageButton clearButton;


    protected EditTextBinding(@Nullable final java.lang.Object bindingComponent,
                              @NonNull final View root,
                              final int localFieldCount,
                              @NonNull final EditText editText,
                              @NonNull final ImageButton clearButton
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.clearButton = clearButton;
    }

}
