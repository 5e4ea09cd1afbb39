/*
 * Abstract holder for the returned-parcel block of the order detail. A subclass supplies ten views
 * to the constructor, which stores each in the field of the same name: four step images, the
 * status, info and tracking texts, two plain Views and the ConstraintLayout parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of a returned parcel in the order detail (view_order_detail_parcel_information_returned) that OrderDetailAdapter reads.
 */
public abstract class ReturnParcelBinding extends ViewDataBinding {
    @NonNull
    public final View boxTriangleReturn;
    @NonNull
    public final View groupReturnStatus;
    @NonNull
    public final ImageView ivReturnStep1;
    @NonNull
    public final ImageView ivReturnStep2;
    @NonNull
    public final ImageView ivReturnStep3;
    @NonNull
    public final ImageView ivReturnStep4;
    @NonNull
    public final ConstraintLayout parent;
    @NonNull
    public final TextView tvReturnStatus;
    @NonNull
    public final TextView tvReturnStatusInfo;
    @NonNull
    public final TextView tvReturnTracking;

    /**
     * Four ImageViews and three TextViews share a type here, so only argument order ties each view
     * to its field, and a subclass that swaps two of them still compiles and fills the wrong
     * field.
     */
    protected ReturnParcelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View boxTriangleReturn
        , View groupReturnStatus
        , ImageView ivReturnStep1
        , ImageView ivReturnStep2
        , ImageView ivReturnStep3
        , ImageView ivReturnStep4
        , ConstraintLayout parent
        , TextView tvReturnStatus
        , TextView tvReturnStatusInfo
        , TextView tvReturnTracking) {
        // The base constructor must run first, and each final field is then set once, right after
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.boxTriangleReturn = boxTriangleReturn;
        this.groupReturnStatus = groupReturnStatus;
        this.ivReturnStep1 = ivReturnStep1;
        this.ivReturnStep2 = ivReturnStep2;
        this.ivReturnStep3 = ivReturnStep3;
        this.ivReturnStep4 = ivReturnStep4;
        this.parent = parent;
        this.tvReturnStatus = tvReturnStatus;
        this.tvReturnStatusInfo = tvReturnStatusInfo;
        this.tvReturnTracking = tvReturnTracking;
    }
}
