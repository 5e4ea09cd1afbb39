package agent.ui;

import com.squareup.picasso.Callback;

class PreviewImageCallback implements Callback {
    final ConsumerUrlViewHolder viewHolder;

    PreviewImageCallback(ConsumerUrlViewHolder holder) {
        viewHolder = holder;
    }

    @Override
    public void onError(Exception e) {
        // 8 is View.GONE, so a failed image load hides the preview image.
        viewHolder.previewImage.setVisibility(8);
    }

    @Override
    public void onSuccess() {
        // 0 is View.VISIBLE.
        viewHolder.previewImage.setVisibility(0);
    }
}
