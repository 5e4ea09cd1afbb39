/*
 * Abstract holder for a scrolling content layout. A subclass passes seventeen views to the
 * constructor, which stores each in the public final field of the same name, from the HBButton and
 * image views through the ScrollView, ten TextViews and a plain View. No getters rename them, so
 * callers read the numbered fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ScrollContentBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ScrollContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final HBButton hBButton;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final ScrollView scrollView;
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
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final View view;

    /**
     * Ten TextViews and two LinearLayouts share types, so argument order alone decides which view
     * lands in textView3 or linearLayout2, and swapping two still compiles and silently mislabels
     * them.
     */
    protected ScrollContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton hBButton
        , LinearLayout linearLayout
        , SimpleDraweeView simpleDraweeView
        , ImageView imageView
        , LinearLayout linearLayout2
        , ScrollView scrollView
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , TextView textView10
        , View view) {
        // @NonNull here is an annotation for tooling, not a runtime check, so a null argument is
        // stored as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.hBButton = hBButton;
        this.linearLayout = linearLayout;
        this.simpleDraweeView = simpleDraweeView;
        this.imageView = imageView;
        this.linearLayout2 = linearLayout2;
        this.scrollView = scrollView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        // This field is the last parameter, and its name is unrelated to the root passed as _root.
        this.view = view;
    }
}
