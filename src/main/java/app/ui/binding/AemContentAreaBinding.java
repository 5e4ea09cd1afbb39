/*
 * Keeps nine views of a content area as final fields: two frames, three texts, a spacer, a button
 * container and two buttons. A binder can then set the texts and buttons directly. The protected
 * constructor passes the component, root and field count to ViewDataBinding and stores each view
 * in argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * The views of view_aem_content_area that the head teaser binder sets: headline, subline, text and the two call-to-action buttons.
 */
public abstract class AemContentAreaBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentFrame;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final TextView tvHeadline;
    @NonNull
    public final TextView tvSubline;
    @NonNull
    public final TextView tvText;
    /**
     * The spacer is a LinearLayout, so it can be sized or hidden to adjust the gap around the
     * content.
     */
    @NonNull
    public final LinearLayout spacer;
    @NonNull
    public final LinearLayout aemContentButtonContainer;
    @NonNull
    public final MaterialButton btnFirst;
    @NonNull
    public final MaterialButton btnSecond;

    /**
     * Arguments bind by position. The three TextViews, two ConstraintLayouts, two LinearLayouts
     * and two buttons each share a type, so a swap within a pair still compiles.
     */
    protected AemContentAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentFrame
        , ConstraintLayout clContent
        , TextView tvHeadline
        , TextView tvSubline
        , TextView tvText
        , LinearLayout spacer
        , LinearLayout aemContentButtonContainer
        , MaterialButton btnFirst
        , MaterialButton btnSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.clContent = clContent;
        this.tvHeadline = tvHeadline;
        this.tvSubline = tvSubline;
        this.tvText = tvText;
        this.spacer = spacer;
        this.aemContentButtonContainer = aemContentButtonContainer;
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
    }
}
