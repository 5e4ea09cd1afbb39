/*
 * Declares five views of a scrolling screen: a content layout, a logo image, a scroll view, a
 * message text and an action button. A subclass locates them and passes them in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.Button actionButton;
    /**
     * The five parameter types are distinct, so the compiler rejects any reordering of the
     * arguments. That holds even though Button is itself a TextView, because the TextView argument
     * cannot fill the Button parameter.
     */
    protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView logoImage
        , android.widget.ScrollView scrollView
        , android.widget.TextView messageText
        , android.widget.Button actionButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }
}
