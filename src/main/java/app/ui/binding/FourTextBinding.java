/*
 * Keeps the four text views and delete icon of one list row as final fields. A concrete subclass
 * finds them in its layout and passes them in order to the protected constructor, which hands the
 * root and field count to ViewDataBinding first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A gift card row of the payment step (PaymentListAdapter): four texts and the delete icon; a subclass passes them in.
 */
public abstract class FourTextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView fourthText;
    @NonNull
    public final android.widget.ImageView ivDelete;

    /**
     * Arguments match the fields by position, first to fourth text and then the icon. A subclass
     * that swaps two TextView arguments still compiles but fills the wrong fields.
     */
    protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView firstText,
            android.widget.TextView secondText,
            android.widget.TextView thirdText,
            android.widget.TextView fourthText,
            android.widget.ImageView ivDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.ivDelete = ivDelete;
    }
}
