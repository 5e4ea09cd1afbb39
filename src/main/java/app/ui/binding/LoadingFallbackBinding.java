/*
 * Gives the loading panel, the reload panel and the label, message and reload button of a fallback
 * layout as final fields, which a concrete subclass fills from its mapped views; which panel shows
 * is left to the code that holds this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The loading and reload panels LoadingFallbackView switches between, with the label, message and reload button.
 */
public abstract class LoadingFallbackBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout loadingContainer;
    @NonNull
    public final LinearLayout reloadContainer;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button reloadButton;

    protected LoadingFallbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout loadingContainer
        , LinearLayout reloadContainer
        , TextView labelText
        , TextView messageText
        , Button reloadButton) {
        // Java requires the super call first, so the five views are stored only once
        // ViewDataBinding has been set up with the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContainer = loadingContainer;
        this.reloadContainer = reloadContainer;
        this.labelText = labelText;
        this.messageText = messageText;
        this.reloadButton = reloadButton;
    }
}
