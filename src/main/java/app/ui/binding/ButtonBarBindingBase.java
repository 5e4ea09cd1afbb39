/*
 * Holds final, non-null references to the bar's button, its root LinearLayout and its divider, set
 * once by the subclass constructor that casts them out of the mapped views array.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBindingBase extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.view.View divider;

        protected ButtonBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton button
            , android.widget.LinearLayout container
            , android.view.View divider
        ) {
            // The superclass call comes first; a localFieldCount of 0 means no observable fields
            // are tracked.
            super(_bindingComponent, _root, _localFieldCount);
            this.button = button;
            this.container = container;
            this.divider = divider;
        }

        
}
