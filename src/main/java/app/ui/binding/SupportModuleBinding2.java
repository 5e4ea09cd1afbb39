/*
 * Holds one support module view from a layout as a public final field, assigned by the constructor
 * from a subclass's argument after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SupportModuleBinding2 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.SupportModuleView supportModuleView;

    protected SupportModuleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            com.brisadex.brisadex.common.view.SupportModuleView supportModuleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.supportModuleView = supportModuleView;
    }
}
