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
 * The views LoginTeaserBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class OverlayBaseBinding extends ViewDataBinding {
    @NonNull
    public final HBButton hBButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LottieAnimationView lottieAnimationView;
    @NonNull
    public final View view;
    @NonNull
    public final SupportModuleView supportModuleView;
    @NonNull
    public final ContentBinding header;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    protected OverlayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton hBButton
        , LinearLayout container
        , LottieAnimationView lottieAnimationView
        , View view
        , SupportModuleView supportModuleView
        , ContentBinding header
        , TextView textView
        , TextView textView2
        , TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hBButton = hBButton;
        this.container = container;
        this.lottieAnimationView = lottieAnimationView;
        this.view = view;
        this.supportModuleView = supportModuleView;
        this.header = header;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
