/*
 * Gives code that uses TextRowBinding typed fields for a row's LinearLayout and its three
 * TextViews. The subclass resolves the views and passes them here in order, and ViewDataBinding
 * receives the root and field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views TextRowBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class TextRowBase extends ViewDataBinding {
    /**
     * Public, so callers can reach the row container directly; it is whatever LinearLayout the
     * subclass passes, which need not be the binding root.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    protected TextRowBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , TextView textView
        , TextView textView2
        , TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
