/*
 * Holds the FrameLayout container of one layout as a public final field, set once by a subclass
 * constructor after the base ViewDataBinding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final FrameLayout container;
    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
