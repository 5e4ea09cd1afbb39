/*
 * Keeps the views of one related item in a story hub as public fields: its ConstraintLayout, the
 * image, and the headline and body texts, each assigned once from the subclass's arguments.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * One related item: image (with hotspots over it) and texts.
 */
public abstract class HubRelatedItemBinding extends RootOnlyBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clValleVanHubRelatedItem;
    public final com.facebook.drawee.view.SimpleDraweeView ivValleVanHubRelatedItem;
    public final android.widget.TextView headlineText;
    public final android.widget.TextView bodyText;

    /**
     * The first three arguments go unchanged to RootOnlyBinding; the four views follow in the
     * order the fields are declared.
     */
    protected HubRelatedItemBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clValleVanHubRelatedItem,
            com.facebook.drawee.view.SimpleDraweeView ivValleVanHubRelatedItem,
            android.widget.TextView headlineText,
            android.widget.TextView bodyText) {
        super(bindingComponent, view, localFieldCount);
        this.clValleVanHubRelatedItem = clValleVanHubRelatedItem;
        this.ivValleVanHubRelatedItem = ivValleVanHubRelatedItem;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
    }
}
