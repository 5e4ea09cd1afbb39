package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.SupportModuleView;

/**
 * The views SupportModuleBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class SupportModuleBinding4 extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final SupportModuleView supportButton;

    protected SupportModuleBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView
        , SupportModuleView supportButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.supportButton = supportButton;
    }
}
