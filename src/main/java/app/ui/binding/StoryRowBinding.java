package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of a home story row that TeaserAdapter reads: the headline, the horizontal teaser list
 * and the bar that shows how far the list is scrolled.
 */
public abstract class StoryRowBinding extends RootOnlyBinding {
    public final TextView tvHeadline;
    public final RecyclerView rvStoryRowTeaser;
    public final LinearProgressIndicator indicator;

    protected StoryRowBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            TextView tvHeadline, RecyclerView rvStoryRowTeaser, LinearProgressIndicator indicator) {
        super(bindingComponent, view, localFieldCount);
        this.tvHeadline = tvHeadline;
        this.rvStoryRowTeaser = rvStoryRowTeaser;
        this.indicator = indicator;
    }
}
