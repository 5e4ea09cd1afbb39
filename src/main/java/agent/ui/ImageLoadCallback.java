package agent.ui;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Callback implementation for showing/hiding a UrlPreview image. If an image is successfully loaded
 * it is displayed, otherwise it is kept invisible
 */
class ImageLoadCallback implements Callback {

    /**
     * Only this holder's previewImage is shown or hidden.
     */
    final AgentUrlViewHolder holder;

    /**
     * Creates the callback
     *
     * @param holder the {@link AgentUrlViewHolder} containing the {@link ImageLoadCallback}
     */
    ImageLoadCallback(AgentUrlViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        //Show image
        holder.previewImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {
        //Image loading failed, hide image view
        holder.previewImage.setVisibility(View.GONE);
    }
}
