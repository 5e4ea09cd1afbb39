/*
 * Collects the views of one teaser page for the code that fills them: the container that holds the
 * image, the drawee image and two text views. The constructor takes four views but fills six
 * fields, because two fields are second names for the two text views. Writing through either name
 * changes the same view.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * One page of a story teaser image row: image (with hotspots over it), headline and body.
 */
public abstract class TeaserImageItemBinding extends RootOnlyBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clValleVanTeaserImage;
    /**
     * A Fresco SimpleDraweeView, so the image is given as a URI or image request rather than as a
     * bitmap.
     */
    public final com.facebook.drawee.view.SimpleDraweeView ivValleVanTeaserImageItem;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    /** The same view as subtitleText. */
    public final android.widget.TextView tvValleVanTeaserImageTitle;
    /** The same view as titleText. */
    public final android.widget.TextView tvValleVanTeaserImageText;

    /**
     * Only four views come in; the two alias fields are filled from these arguments, not from
     * separate views.
     */
    protected TeaserImageItemBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clValleVanTeaserImage,
            com.facebook.drawee.view.SimpleDraweeView ivValleVanTeaserImageItem,
            android.widget.TextView subtitleText,
            android.widget.TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.clValleVanTeaserImage = clValleVanTeaserImage;
        this.ivValleVanTeaserImageItem = ivValleVanTeaserImageItem;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.tvValleVanTeaserImageTitle = subtitleText;
        this.tvValleVanTeaserImageText = titleText;
    }
}
