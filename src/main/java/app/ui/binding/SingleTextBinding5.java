/*
 * Abstract binding base holding one TextView, captionView, which a subclass passes in along with
 * the root and the local field count for ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding5 extends ViewDataBinding {

    @NonNull
    public final TextView captionView;

    protected SingleTextBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , TextView captionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionView = captionView;
    }
}
