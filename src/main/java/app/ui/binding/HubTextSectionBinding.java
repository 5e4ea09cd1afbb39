/*
 * Keeps the views of a story hub text section as public fields, set once from the views a subclass
 * passes in, while the binding component, root view and local field count go unchanged to
 * RootOnlyBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * A story hub text section: texts, image pager and its page counters.
 */
public abstract class HubTextSectionBinding extends RootOnlyBinding {
    public final android.widget.TextView headlineText;
    public final android.widget.TextView sublineText;
    public final android.widget.TextView bodyText;
    /**
     * The pager and the container of its page counters come in as two views, stored side by side;
     * this class sets nothing on either.
     */
    public final androidx.viewpager.widget.ViewPager vpValleVanHubTextSection;
    public final android.widget.LinearLayout llValleVanHubTextSectionPagecounterContainer;

    protected HubTextSectionBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            android.widget.TextView headlineText,
            android.widget.TextView sublineText,
            android.widget.TextView bodyText,
            androidx.viewpager.widget.ViewPager vpValleVanHubTextSection,
            android.widget.LinearLayout llValleVanHubTextSectionPagecounterContainer) {
        super(bindingComponent, view, localFieldCount);
        this.headlineText = headlineText;
        this.sublineText = sublineText;
        this.bodyText = bodyText;
        this.vpValleVanHubTextSection = vpValleVanHubTextSection;
        this.llValleVanHubTextSectionPagecounterContainer = llValleVanHubTextSectionPagecounterContainer;
    }
}
