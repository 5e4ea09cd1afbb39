/*
 * Exposes a contact row's icon, title and subtitle views as public final fields, assigned once by
 * a subclass through the constructor in that order after the base ViewDataBinding is built, so
 * callers read them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One way to contact customer service: its icon, its title and the phone number.
 */
public abstract class ItemContactBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , TextView tvTitle
        , TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
