package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views SectionBinding2 hands over, as public final fields in the order of its constructor.
 */
public abstract class NoteBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View view;
    @NonNull
    public final View view2;

    protected NoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView textView
        , View view
        , View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.view = view;
        this.view2 = view2;
    }

    /** The hint text, as the checkout address screen's login hint reads it. */
    public TextView getHintText() { return textView; }
}
