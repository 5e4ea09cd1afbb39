/*
 * Exposes a story section's headline and body TextViews as public final fields. A subclass
 * supplies them in that order, and RootOnlyBinding takes the root and field count.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * A story headline with its body text.
 */
public abstract class TextHeadlineBinding extends RootOnlyBinding {
    public final android.widget.TextView headlineText;
    public final android.widget.TextView bodyText;

    protected TextHeadlineBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            android.widget.TextView headlineText,
            android.widget.TextView bodyText) {
        super(bindingComponent, view, localFieldCount);
        this.headlineText = headlineText;
        this.bodyText = bodyText;
    }
}
