package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The Global-E checkout page (GlobalECheckoutFragment): its web view; a subclass passes it in.
 */
public abstract class ViewCheckoutWebViewBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;

    protected ViewCheckoutWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
