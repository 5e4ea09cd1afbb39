/*
 * Holds a guideline and eight text views that a subclass passes in, and gives four of those texts
 * the names the payment info reads. The fields are set once in the constructor, and the getters
 * return the same references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * The views GuidelineTextBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class GuidelineTextBase extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;

    /**
     * Assigns the arguments in order, so the subclass must pass the texts in the sequence the
     * getters below rely on.
     */
    protected GuidelineTextBase(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    /** The names OrderDetailAdapter's payment info reads: the first four texts, in the ids' alphabetical order. */
    public TextView getTvBillingAddress() { return textView; }
    /**
     * Each getter returns the text at its rank: the second name alphabetically gets textView2 and
     * the fourth gets textView4; textView5 to textView8 and the guideline have no named getter.
     */
    public TextView getTvPaymentMethods() { return textView2; }
    public TextView getTvShippingAddress() { return textView3; }
    public TextView getTvShippingMethod() { return textView4; }
}
