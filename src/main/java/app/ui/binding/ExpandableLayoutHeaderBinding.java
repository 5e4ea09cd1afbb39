/*
 * Exposes six views of an expandable header as public final fields: two ConstraintLayouts, an icon
 * and three text views. A subclass constructor fills them once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableLayoutHeaderBinding extends ViewDataBinding {
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final ConstraintLayout headerLayout;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final ConstraintLayout contentLayout;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final ImageView iconImage;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final TextView titleText;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final TextView subtitleText;
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final TextView badgeText;
    /**
     * Parameters follow the field order: header, content, icon, title, subtitle, badge. Three
     * TextView parameters sit side by side, so swapping two of them still compiles and binds the
     * wrong view.
     */
    protected ExpandableLayoutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView iconImage
        , TextView titleText, TextView subtitleText, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
    }
}
