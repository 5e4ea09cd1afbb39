/*
 * Picasso callback for the preview image: it shows the holder's image view when loading succeeds
 * and hides it when loading fails.
 */
package agent.ui;

import android.view.View;

import com.squareup.picasso.Callback;

class PreviewImageCallback implements Callback {
    final ConsumerUrlViewHolder viewHolder;

    PreviewImageCallback(ConsumerUrlViewHolder holder) {
        viewHolder = holder;
    }

    @Override
    public void onError(Exception e) {
        // A failed image load hides the preview image.
        viewHolder.previewImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        viewHolder.previewImage.setVisibility(View.VISIBLE);
    }
}
