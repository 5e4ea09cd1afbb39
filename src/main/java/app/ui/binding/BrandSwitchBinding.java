/*
 * Holds the three brand buttons as public final fields that screen code reads directly. A concrete
 * subclass such as ButtonGroupBinding finds the views and passes them in through the constructor,
 * and RootOnlyBinding receives the rest.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The brand switch of the home screen (view_brand_selector): one button per brand.
 */
public abstract class BrandSwitchBinding extends RootOnlyBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton hugoButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton bossButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton allBrandsButton;

    /**
     * The buttons must arrive in hugoButton, bossButton, allBrandsButton order. They are stored as
     * given, so a swapped argument would silently point a field at the wrong button.
     */
    protected BrandSwitchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.google.android.material.button.MaterialButton hugoButton
            , com.google.android.material.button.MaterialButton bossButton
            , com.google.android.material.button.MaterialButton allBrandsButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.hugoButton = hugoButton;
        this.bossButton = bossButton;
        this.allBrandsButton = allBrandsButton;
    }
}
