/*
 * Turns an inflated product detail web page into a binding. mapBindings collects two slots, the
 * WebView goes to the superclass, and the root FrameLayout is kept here. The constructor frees the
 * root's tag, attaches the binding to the view and requests the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * Binds fragment_product_detail_obbera: slot 0 is the root, the views with ids take the slots after it.
 */
public class WebViewBinding extends BaseWebViewBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.webView, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: the root at 0 and webView at 1. The count must rise with any new id in
        // viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.webkit.WebView) bindings[1]
        );
        // Throws ClassCastException if the layout's root stops being a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called after the fields are set, so a rebind can rely on them.
        invalidateAll();
    }
}
