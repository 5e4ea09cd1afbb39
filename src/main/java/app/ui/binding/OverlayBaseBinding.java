/*
 * Exposes a screen's action button, container, Lottie animation, support module, three text views
 * and an included ContentBinding as final fields, filled once by a concrete subclass. The header
 * field holds a nested binding rather than a view, so its own views are reached through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.common.view.SupportModuleView;

/**
 * The order confirmation screen (OrderConfirmationFragment; the mapper's LoginTeaserBinding for fragment_order_confirmation): the
 * animation, title and subtitle, the continue button, the guest registration teaser (header) and the support module.
 */
public abstract class OverlayBaseBinding extends ViewDataBinding {
    @NonNull
    public final HBButton actionButton;
    @NonNull
    public final LinearLayout container;
    /**
     * A LottieAnimationView from the Lottie library; this class neither starts nor configures the
     * animation.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final View view;
    @NonNull
    public final SupportModuleView supportView;
    /**
     * A child binding for an included layout, built by the subclass and stored here; its views are
     * reached as header's own fields.
     */
    @NonNull
    public final ContentBinding header;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView messageView;

    protected OverlayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton actionButton
        , LinearLayout container
        , LottieAnimationView animationView
        , View view
        , SupportModuleView supportView
        , ContentBinding header
        , TextView titleView
        , TextView subtitleView
        , TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.animationView = animationView;
        this.view = view;
        this.supportView = supportView;
        this.header = header;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
    }
}
