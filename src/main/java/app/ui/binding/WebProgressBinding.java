package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views WebProgressBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class WebProgressBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final WebView web;

    protected WebProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progress
        , WebView web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.web = web;
    }
}
