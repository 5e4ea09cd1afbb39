package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;
import com.brisadex.brisadex.common.view.LoadingFallbackView;

/**
 * Base for a screen with bottom navigation, a fallback view, a coordinator, a toolbar and the tab
 * container. All are assigned once and annotated non-null.
 */
public abstract class MainNavigationBinding extends ViewDataBinding {
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final BottomNavigationView navigationView;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final LoadingFallbackView fallbackView;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final AccessibleCenteredToolbar toolbar;
    /** The tabs' fragment container; its parent is a ConstraintLayout. */
    @NonNull
    public final FrameLayout tabContainer;
    /**
     * Subclasses pass the views in this order. The types all differ, so a swapped argument
     * fails to compile unless it is cast.
     */
    protected MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView navigationView, LoadingFallbackView fallbackView, CoordinatorLayout coordinatorLayout
        , AccessibleCenteredToolbar toolbar, FrameLayout tabContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
        this.fallbackView = fallbackView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.tabContainer = tabContainer;
    }
}
