/*
 * Gives item code direct, final access to the campaign-over views. A subclass passes them in once,
 * and the superclass receives the component, the root and the field count.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views PhotoItemBinding hands over: the campaign-over image, headline, copy text and their container.
 */
public abstract class CampaignOverItemBinding extends ViewDataBinding {
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvCampaignOverImage;
    @NonNull
    public final android.widget.TextView tvCampaignOverHeadline;
    @NonNull
    public final android.widget.TextView tvCampaignOverCopyText;
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * Headline and copy text share a type, so swapping those two arguments compiles and puts each
     * text in the other's field.
     */
    protected CampaignOverItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView sdvCampaignOverImage
        , android.widget.TextView tvCampaignOverHeadline
        , android.widget.TextView tvCampaignOverCopyText
        , android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sdvCampaignOverImage = sdvCampaignOverImage;
        this.tvCampaignOverHeadline = tvCampaignOverHeadline;
        this.tvCampaignOverCopyText = tvCampaignOverCopyText;
        this.container = container;
    }
}
