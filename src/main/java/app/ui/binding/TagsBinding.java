/*
 * Abstract binding holding an image view, a FlexboxLayout that can wrap its children onto new
 * lines, and two text labels; the constructor stores each after the base class setup and adds no
 * variables or methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagsBinding extends ViewDataBinding {
    public final ImageView icon;
    public final FlexboxLayout tagsLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    protected TagsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
                          FlexboxLayout tagsLayout, TextView firstLabel, TextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.tagsLayout = tagsLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
