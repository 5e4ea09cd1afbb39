/*
 * Abstract holder for the 24 views of the variant option sheet: close controls, fit and feedback
 * sections, the size list, price and title text, and recommendation areas. A subclass resolves the
 * views and passes them to the constructor, whose parameters run in alphabetical order of field
 * name. Eleven of them are TextViews, so a wrong argument order compiles and only shows as text in
 * the wrong view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the variant option bottom sheet (dialog_product_variant_selection) that VariantOptionsDialog
 * and its colour, availability and size recommendation dialogs read.
 */
public abstract class DialogVariantOptionsBinding extends ViewDataBinding {
    /**
     * A Button, which also extends TextView.
     */
    @NonNull
    public final android.widget.Button btnComfortfit;
    @NonNull
    public final com.brisadex.brisadex.common.view.CloseButton btnOverlayDismiss;
    /**
     * Typed as CloseButton despite its prefix, the same type as btnOverlayDismiss.
     */
    @NonNull
    public final com.brisadex.brisadex.common.view.CloseButton ivClose;
    @NonNull
    public final android.widget.ImageView ivSizeChart;
    @NonNull
    public final android.widget.LinearLayout llChooseFit;
    @NonNull
    public final android.widget.LinearLayout llFeedback;
    @NonNull
    public final android.widget.LinearLayout llFitInformation;
    /**
     * A ContentLoadingProgressBar delays appearing after show() and stays a minimum time once
     * shown, so brief loads may never display it.
     */
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar loadingIndicator;
    /**
     * Typed as plain View, so only View members such as visibility and click listeners apply
     * without a cast.
     */
    @NonNull
    public final android.view.View overlayView;
    @NonNull
    public final android.widget.TextView prompt;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout recommendationContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout recommendationFooter;
    /**
     * Shows nothing until a caller gives it an adapter and a layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSizes;
    @NonNull
    public final android.widget.TextView tvEdd;
    @NonNull
    public final android.widget.TextView tvOptionDescription;
    @NonNull
    public final android.widget.TextView tvOptionName;
    @NonNull
    public final android.widget.TextView tvOverlayTitle;
    /**
     * A Button despite its prefix, so it accepts click listeners and button styling.
     */
    @NonNull
    public final android.widget.Button tvPrimaryAction;
    /**
     * tvProductPrice, tvProductPriceCompare and tvProductPriceReference are three separate text
     * views for price text.
     */
    @NonNull
    public final android.widget.TextView tvProductPrice;
    @NonNull
    public final android.widget.TextView tvProductPriceCompare;
    @NonNull
    public final android.widget.TextView tvProductPriceReference;
    @NonNull
    public final android.widget.TextView tvProductTitle;
    @NonNull
    public final android.widget.TextView tvRecommendationScore;
    @NonNull
    public final android.widget.TextView tvRecommendationText;

    /**
     * All 24 views are required and each is assigned once.
     */
    protected DialogVariantOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnComfortfit
        , com.brisadex.brisadex.common.view.CloseButton btnOverlayDismiss
        , com.brisadex.brisadex.common.view.CloseButton ivClose
        , android.widget.ImageView ivSizeChart
        , android.widget.LinearLayout llChooseFit
        , android.widget.LinearLayout llFeedback
        , android.widget.LinearLayout llFitInformation
        , androidx.core.widget.ContentLoadingProgressBar loadingIndicator
        , android.view.View overlayView
        , android.widget.TextView prompt
        , androidx.constraintlayout.widget.ConstraintLayout recommendationContainer
        , androidx.constraintlayout.widget.ConstraintLayout recommendationFooter
        , androidx.recyclerview.widget.RecyclerView rvSizes
        , android.widget.TextView tvEdd
        , android.widget.TextView tvOptionDescription
        , android.widget.TextView tvOptionName
        , android.widget.TextView tvOverlayTitle
        , android.widget.Button tvPrimaryAction
        , android.widget.TextView tvProductPrice
        , android.widget.TextView tvProductPriceCompare
        , android.widget.TextView tvProductPriceReference
        , android.widget.TextView tvProductTitle
        , android.widget.TextView tvRecommendationScore
        , android.widget.TextView tvRecommendationText
    ) {
        // The superclass must be built before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComfortfit = btnComfortfit;
        this.btnOverlayDismiss = btnOverlayDismiss;
        this.ivClose = ivClose;
        this.ivSizeChart = ivSizeChart;
        this.llChooseFit = llChooseFit;
        this.llFeedback = llFeedback;
        this.llFitInformation = llFitInformation;
        this.loadingIndicator = loadingIndicator;
        this.overlayView = overlayView;
        this.prompt = prompt;
        this.recommendationContainer = recommendationContainer;
        this.recommendationFooter = recommendationFooter;
        this.rvSizes = rvSizes;
        this.tvEdd = tvEdd;
        this.tvOptionDescription = tvOptionDescription;
        this.tvOptionName = tvOptionName;
        this.tvOverlayTitle = tvOverlayTitle;
        this.tvPrimaryAction = tvPrimaryAction;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPriceCompare = tvProductPriceCompare;
        this.tvProductPriceReference = tvProductPriceReference;
        this.tvProductTitle = tvProductTitle;
        this.tvRecommendationScore = tvRecommendationScore;
        this.tvRecommendationText = tvRecommendationText;
    }
}
