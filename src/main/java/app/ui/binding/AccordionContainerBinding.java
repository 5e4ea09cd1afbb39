package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views SimpleLinearBinding hands over: the container the accordion rows are added to.
 */
public abstract class AccordionContainerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    protected AccordionContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
