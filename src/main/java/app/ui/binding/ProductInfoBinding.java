package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * The views ProductInfoBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class ProductInfoBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView labelText;
    @NonNull
    public final ConstraintLayout infoBackground;
    @NonNull
    public final TextView bookmarkStrong;
    @NonNull
    public final TextView bookmarkView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View mainLayout;

    protected ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , ImageView labelText
        , ConstraintLayout infoBackground
        , TextView bookmarkStrong
        , TextView bookmarkView
        , TextView nameText
        , TextView oldPriceText
        , TextView priceText
        , View mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.labelText = labelText;
        this.infoBackground = infoBackground;
        this.bookmarkStrong = bookmarkStrong;
        this.bookmarkView = bookmarkView;
        this.nameText = nameText;
        this.oldPriceText = oldPriceText;
        this.priceText = priceText;
        this.mainLayout = mainLayout;
    }
}
