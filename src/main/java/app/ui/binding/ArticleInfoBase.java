/*
 * Stores six views of an article tile under positional names and again under descriptive names, so
 * adapters written against either set of names can share this binding. The protected constructor
 * passes the component, root and field count to ViewDataBinding and fills both sets from the same
 * six arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ArticleInfoBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ArticleInfoBase extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final LinearLayout linearLayout2;
    /** The story cross-sell tile's names for the same views (ProductSearchAdapter). */
    public final SimpleDraweeView ivProductImage;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView tvProductPriceReference;
    public final LinearLayout discountBadge;

    protected ArticleInfoBase(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView simpleDraweeView
        , LinearLayout linearLayout
        , TextView textView
        , TextView textView2
        , TextView textView3
        , LinearLayout linearLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.simpleDraweeView = simpleDraweeView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.linearLayout2 = linearLayout2;
        // Each alias points to the same view instance as its positional field, so a change made
        // through either name shows on the one view. For example, nameText and textView are one
        // TextView.
        this.ivProductImage = simpleDraweeView;
        this.nameText = textView;
        this.priceText = textView2;
        this.tvProductPriceReference = textView3;
        this.discountBadge = linearLayout2;
    }
}
