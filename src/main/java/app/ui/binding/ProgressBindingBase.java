/*
 * Holds final references to a FrameLayout and its ContentLoadingProgressBar. They are assigned
 * once in the protected constructor, after ViewDataBinding has been initialised with the root and
 * the observable field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;

        protected ProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout frame
            , androidx.core.widget.ContentLoadingProgressBar progressBar
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.frame = frame;
            this.progressBar = progressBar;

        }

        
}
