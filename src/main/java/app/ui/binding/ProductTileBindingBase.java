/*
 * Stores ten views as final fields, set once through the protected constructor in parameter order
 * and never reassigned. The fields hold references only: a subclass finds the views, and this
 * class keeps them for code that reads them by field name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ProductTileBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ProductTileBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout colorLayoutContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final ImageView colorRing;
    @NonNull
    public final TextView colorShadeLayout;
    @NonNull
    public final TextView barrier2;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView barrier;
    @NonNull
    public final TextView textView2;

    /**
     * Three ConstraintLayouts come first, then the SimpleDraweeView, the ImageView and five
     * TextViews. Arguments of the same type can be swapped without a compile error, so the
     * subclass's argument order alone ties each field to its view.
     */
    protected ProductTileBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , ConstraintLayout colorLayoutContainer
        , ConstraintLayout rootLayout
        , SimpleDraweeView simpleDraweeView
        , ImageView colorRing
        , TextView colorShadeLayout
        , TextView barrier2
        , TextView textView
        , TextView barrier
        , TextView textView2) {
        // The parent gets the component, root and local field count before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.colorLayoutContainer = colorLayoutContainer;
        this.rootLayout = rootLayout;
        this.simpleDraweeView = simpleDraweeView;
        this.colorRing = colorRing;
        this.colorShadeLayout = colorShadeLayout;
        this.barrier2 = barrier2;
        this.textView = textView;
        this.barrier = barrier;
        this.textView2 = textView2;
    }
}
