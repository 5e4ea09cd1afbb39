/*
 * Abstract holder keeping final references to a ProgressBar and a WebView, which a concrete
 * subclass finds in the inflated layout and passes in with the root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding3 extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;


    protected WebViewBinding3(@Nullable final java.lang.Object bindingComponent,
                              @NonNull final View root,
                              final int localFieldCount,
                              @NonNull final ProgressBar progressBar,
                              @NonNull final WebView webView
    ) {
        // localFieldCount goes straight to ViewDataBinding, which must be built before the fields
        // are set.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
