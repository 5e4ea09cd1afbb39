package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * A story hub "related" block: headline and the container its items are added to.
 */
public abstract class HubRelatedBinding extends RootOnlyBinding {
    public final android.widget.TextView headlineText;
    public final android.widget.LinearLayout itemsContainer;

    protected HubRelatedBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            android.widget.TextView headlineText,
            android.widget.LinearLayout itemsContainer) {
        super(bindingComponent, view, localFieldCount);
        this.headlineText = headlineText;
        this.itemsContainer = itemsContainer;
    }
}
