package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brisadex.brisadex.common.view.LoadingFallbackView;

/**
 * The views ViewPagerLayoutBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class PagerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final Group buttons;
    @NonNull
    public final ViewPager contentPager;
    @NonNull
    public final Guideline contentGuide;
    @NonNull
    public final LoadingFallbackView errorView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View topLine;

    protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , Group buttons
        , ViewPager contentPager
        , Guideline contentGuide
        , LoadingFallbackView errorView
        , LinearLayout container
        , View topLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.buttons = buttons;
        this.contentPager = contentPager;
        this.contentGuide = contentGuide;
        this.errorView = errorView;
        this.container = container;
        this.topLine = topLine;
    }
}
