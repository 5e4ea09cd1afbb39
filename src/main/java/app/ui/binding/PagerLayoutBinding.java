/*
 * Exposes a pager layout's ConstraintLayout, a constraint Group, the ViewPager, a Guideline, a
 * LoadingFallbackView, a footer LinearLayout and a top line view as final fields, filled once by a
 * concrete subclass.
 */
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
    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so one call on it
     * can show or hide several views.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ViewPager pager;
    /**
     * A Guideline draws nothing; it is held so code can move the position that other views are
     * constrained to.
     */
    @NonNull
    public final Guideline contentGuide;
    @NonNull
    public final LoadingFallbackView fallbackView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final View topLine;

    protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , Group group
        , ViewPager pager
        , Guideline contentGuide
        , LoadingFallbackView fallbackView
        , LinearLayout footerLayout
        , View topLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.group = group;
        this.pager = pager;
        this.contentGuide = contentGuide;
        this.fallbackView = fallbackView;
        this.footerLayout = footerLayout;
        this.topLine = topLine;
    }
}
