/*
 * Holds the row's icon, title and value views as final fields. They are assigned once in the
 * constructor, after ViewDataBinding has been set up with the root and the observable field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView valueText;

        protected ImageTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.TextView titleText
            , android.widget.TextView valueText
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.icon = icon;
            this.titleText = titleText;
            this.valueText = valueText;
        }

        
}
