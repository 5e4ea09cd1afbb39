// Stand-in for the evdedex structured-content SDK's host callback (no registry serves the SDK): the row loads the images
// and hears of carousel pages and of the content being laid out.
package app.structuredcontent.view;

import android.widget.ImageView;

public interface ContentCallback {
    void loadImage(ImageView imageView, String url);

    void onPageSelected();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    default void onRendered() {
    }
}
