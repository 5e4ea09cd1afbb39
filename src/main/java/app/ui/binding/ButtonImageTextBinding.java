/*
 * Declares the five views that a layout with a button, an image and two texts exposes, and
 * concrete bindings extend it to find those views and pass them in. The fields are final and set
 * once in the constructor, so each view reference stays fixed for the binding's life.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageTextBinding extends ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton button;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView descriptionText;

    protected ButtonImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brisadex.brisadex.common.view.HBButton button
        , android.widget.ImageView icon
        , android.widget.LinearLayout container
        , android.widget.TextView titleText
        , android.widget.TextView descriptionText
    ) {
        // The two TextView parameters are positional, so swapping them compiles but crosses the
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
