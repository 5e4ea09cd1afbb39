/*
 * Turns an inflated in-app web page into a binding. mapBindings fills three slots, the progress
 * bar and web view go to the superclass, and the root FrameLayout only has its tag cleared,
 * because it is kept in no field. Nothing is bound, so no work is ever reported pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * Binds fragment_web_view (the in-app web page, WebViewFragment): its progress bar and web view.
 */
public class WebViewBinding3Impl extends WebViewBinding3 {
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progressBar, 1);
        viewIdMap.put(R.id.webView, 2);
    }

    public WebViewBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the root at 0, progressBar at 1 and webView at 2. Null means no included
        // layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private WebViewBinding3Impl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow slot numbers; a type change in the layout fails here.
        super(bindingComponent, view, 0, (ProgressBar) bindings[1], (WebView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind without recording it, so hasPendingBindings stays false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false reports every variable id as unknown to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
