/*
 * Keeps the views of a story hub editorial teaser as public fields, set once from the views a
 * subclass passes in; the other constructor arguments go unchanged to RootOnlyBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * A story hub editorial teaser: texts, image pager and its page counters.
 */
public abstract class HubEditorialBinding extends RootOnlyBinding {
    public final android.widget.TextView headlineText;
    public final android.widget.TextView sublineText;
    public final android.widget.TextView bodyText;
    /**
     * The pager and the container of its page counters arrive as two separate views, and nothing
     * in this class links them to each other.
     */
    public final androidx.viewpager.widget.ViewPager vpValleVanHubEditorialTeaser;
    public final android.widget.LinearLayout llValleVanHubEditorialTeaserPagecounterContainer;

    protected HubEditorialBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            android.widget.TextView headlineText,
            android.widget.TextView sublineText,
            android.widget.TextView bodyText,
            androidx.viewpager.widget.ViewPager vpValleVanHubEditorialTeaser,
            android.widget.LinearLayout llValleVanHubEditorialTeaserPagecounterContainer) {
        super(bindingComponent, view, localFieldCount);
        this.headlineText = headlineText;
        this.sublineText = sublineText;
        this.bodyText = bodyText;
        this.vpValleVanHubEditorialTeaser = vpValleVanHubEditorialTeaser;
        this.llValleVanHubEditorialTeaserPagecounterContainer = llValleVanHubEditorialTeaserPagecounterContainer;
    }
}
