/*
 * Abstract binding holding an action button and an OnboardingOverlayViewMain view, both handed in
 * once by a subclass and kept in final fields. The component, root and layout id go straight to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.onboarding.overlay.OnboardingOverlayViewMain;

public abstract class OnboardingOverlayBinding extends ViewDataBinding {
    // Views
    public final HBButton actionButton;
    public final OnboardingOverlayViewMain overlayView;

    protected OnboardingOverlayBinding(Object component, View root, int layoutId, HBButton actionButton, OnboardingOverlayViewMain overlayView) {
        super(component, root, layoutId);

        this.actionButton = actionButton;
        this.overlayView = overlayView;
    }
}
