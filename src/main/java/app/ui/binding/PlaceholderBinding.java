/*
 * Gives a subclass seven TextView slots, named only by position, to fill once at construction.
 * Callers then read the views directly instead of searching the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views PriceListBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class PlaceholderBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;

    /**
     * All seven parameters share one type, so only their order tells them apart. A swapped
     * argument still compiles and puts text in the wrong view.
     */
    protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7) {
        // The base is built first, and each final field is then set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }
}
