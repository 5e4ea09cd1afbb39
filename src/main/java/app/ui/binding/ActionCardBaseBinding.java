package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views ActionCardBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ActionCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FloatingActionButton floatingActionButton;
    @NonNull
    public final FlexboxLayout flexboxLayout;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView textView;
    @NonNull
    public final MaterialButton materialButton;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final View view;

    protected ActionCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , ConstraintLayout constraintLayout2
        , CoordinatorLayout coordinatorLayout
        , FloatingActionButton floatingActionButton
        , FlexboxLayout flexboxLayout
        , SimpleDraweeView simpleDraweeView
        , LinearLayout linearLayout
        , LinearLayout linearLayout2
        , TextView textView
        , MaterialButton materialButton
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingActionButton = floatingActionButton;
        this.flexboxLayout = flexboxLayout;
        this.simpleDraweeView = simpleDraweeView;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.textView = textView;
        this.materialButton = materialButton;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.view = view;
    }
}
