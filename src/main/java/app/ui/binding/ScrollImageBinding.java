package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The sort order drawer: the close button and the container of the option rows (SortOrderDrawerFragment).
 */
public abstract class ScrollImageBinding extends RootOnlyBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.LinearLayout content;

    protected ScrollImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView image
            , android.widget.LinearLayout content
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.content = content;
    }
}
