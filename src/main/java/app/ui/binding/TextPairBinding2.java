/*
 * Holds a title, a subtitle and a separator view from one layout as public final fields, set once
 * by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final TextView titleText;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final TextView subtitleText;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final View separatorView;
    /**
     * Title and subtitle are both TextViews next to each other, so passing them swapped still
     * compiles and binds the wrong text.
     */
    protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, View separatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.separatorView = separatorView;
    }
}
