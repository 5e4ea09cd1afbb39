/*
 * Exposes six views of a QR dialog as public final fields: a close button, a help button, a help
 * group, the QR image, a title and a tip text. A subclass constructor sets them once, in parameter
 * order, and callers read them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the return label QR dialog (view_return_label_qr_dialog) that ReturnLabelDialogFragment reads.
 */
public abstract class PlayerControlsBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final MaterialButton helpButton;
    /**
     * This is typed as a plain View, so callers get only generic View calls, such as visibility,
     * on it.
     */
    @NonNull
    public final View helpGroup;
    @NonNull
    public final ImageView qrImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvTip;

    /**
     * Parameters are matched by position. titleText and tvTip are both TextViews, so passing them
     * in swapped order compiles but exchanges the title and the tip.
     */
    protected PlayerControlsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , MaterialButton helpButton
        , View helpGroup
        , ImageView qrImage
        , TextView titleText
        , TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.helpGroup = helpGroup;
        this.qrImage = qrImage;
        this.titleText = titleText;
        this.tvTip = tvTip;
    }
}
