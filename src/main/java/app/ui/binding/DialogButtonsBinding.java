/*
 * Abstract holder for two HBButtons, a root ConstraintLayout and two TextViews, assigned from
 * constructor arguments. Unlike most layouts here, the root is exposed as a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The views DualButtonBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class DialogButtonsBinding extends ViewDataBinding {
    /**
     * The two HBButton parameters share a type, so swapping their order compiles and simply
     * exchanges the buttons; the same holds for textView and textView2.
     */
    @NonNull
    public final HBButton hBButton;
    @NonNull
    public final HBButton hBButton2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;

    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton hBButton
        , HBButton hBButton2
        , ConstraintLayout rootLayout
        , TextView textView
        , TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hBButton = hBButton;
        this.hBButton2 = hBButton2;
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
