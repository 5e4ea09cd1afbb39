/*
 * Exposes six views as public final fields: a ConstraintLayout, an ImageButton, an ImageView and
 * three TextViews. The protected constructor sets each once, after ViewDataBinding gets the
 * component, root and local field count. A subclass must pass the views in the declared order. The
 * three TextViews share a type, so a mix-up among textView, textView2 and textView3 compiles and
 * only shows on screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views ContentItemBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ContentItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    protected ContentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , ImageButton imageButton
        , ImageView imageView
        , TextView textView
        , TextView textView2
        , TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
