/*
 * Declares the single button a layout exposes; a concrete subclass finds it and passes it in, and
 * the final field keeps that reference for the binding's life.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton button;

    protected ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brisadex.brisadex.common.view.HBButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
