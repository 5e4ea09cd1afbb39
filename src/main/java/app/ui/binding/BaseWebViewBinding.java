package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Base of the fit-advisor page binding (fragment_product_detail_obbera) and other web pages: the web view.
 */
public abstract class BaseWebViewBinding extends RootOnlyBinding {
    @NonNull
    public final android.webkit.WebView webView;

    protected BaseWebViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
