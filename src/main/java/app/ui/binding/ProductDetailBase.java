/*
 * Holds ten views of a promotion header as public final fields: an image, a headline, greeting and
 * welcome texts, a days-left text with a plain View beside it, and labelled start and end dates. A
 * subclass passes all ten in constructor order. Nothing here sets text or observes data.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ProductDetailBinding5 hands over: the running promotion's header, greeting and date bar.
 */
public abstract class ProductDetailBase extends ViewDataBinding {
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvHeaderImage;
    @NonNull
    public final android.widget.TextView tvCampaignStatusHeadline;
    @NonNull
    public final android.widget.TextView tvGreeting;
    @NonNull
    public final android.widget.TextView tvWelcomeCopy;
    @NonNull
    public final android.widget.TextView tvDaysLeft;
    /**
     * This is typed as a bare View, so only generic View properties can be changed through it.
     */
    @NonNull
    public final android.view.View viewProgress;
    @NonNull
    public final android.widget.TextView tvStartDateLabel;
    @NonNull
    public final android.widget.TextView tvStartDate;
    @NonNull
    public final android.widget.TextView tvEndDateLabel;
    @NonNull
    public final android.widget.TextView tvEndDate;

    /**
     * Eight of the ten parameters are TextViews, so only position separates them. Swapping, for
     * example, the start and end date arguments compiles, and each date then shows in the other's
     * place.
     */
    protected ProductDetailBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView sdvHeaderImage
        , android.widget.TextView tvCampaignStatusHeadline
        , android.widget.TextView tvGreeting
        , android.widget.TextView tvWelcomeCopy
        , android.widget.TextView tvDaysLeft
        , android.view.View viewProgress
        , android.widget.TextView tvStartDateLabel
        , android.widget.TextView tvStartDate
        , android.widget.TextView tvEndDateLabel
        , android.widget.TextView tvEndDate) {
        // The base binding is constructed first, and the ten final fields are then set once each.
        super(_bindingComponent, _root, _localFieldCount);
        this.sdvHeaderImage = sdvHeaderImage;
        this.tvCampaignStatusHeadline = tvCampaignStatusHeadline;
        this.tvGreeting = tvGreeting;
        this.tvWelcomeCopy = tvWelcomeCopy;
        this.tvDaysLeft = tvDaysLeft;
        this.viewProgress = viewProgress;
        this.tvStartDateLabel = tvStartDateLabel;
        this.tvStartDate = tvStartDate;
        this.tvEndDateLabel = tvEndDateLabel;
        this.tvEndDate = tvEndDate;
    }
}
