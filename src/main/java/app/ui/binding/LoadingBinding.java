/*
 * Exposes four views of a loading layout as final fields, filled once by a concrete subclass from
 * its mapped view slots, so screens use them without any findViewById.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.LoadingTextView;

/**
 * The views LoadingTextBinding3 hands over, as public final fields in the order of its constructor.
 */
public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final LoadingTextView loadingTextView;

    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView textView
        , TextView textView2
        , LoadingTextView loadingTextView) {
        // ViewDataBinding keeps the root and the binding component, and _localFieldCount sizes its
        // table of observed fields; the view fields are assigned only after that setup.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.loadingTextView = loadingTextView;
    }
}
