/*
 * Shows the progress row for loading more items. The constructor uses the host-provided drawable
 * as the indeterminate progress image when that resource exists, and otherwise keeps the default.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import app.logging.Logger2;
import base.BaseViewHolder;

public class LoadMoreViewHolder extends BaseViewHolder {

    private final static String TAG = "T";

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        ProgressBar progressBar = itemView.findViewById(R.id.a1);
        try {
            // A missing resource makes getDrawable throw Resources.NotFoundException; that
            // exception is how the absence of an override is detected.
            Drawable progressBarImage = itemView.getResources().getDrawable(R.drawable.k);
            Logger2.INSTANCE.debug(TAG, "AmsLoadMoreViewHolder: lp_progress_bar_image provided by host app. Replacing...");
            progressBar.setIndeterminateDrawable(progressBarImage);
        }
        catch (Resources.NotFoundException ignored) {
            //Keep the default indeterminate drawable
        }
        // Empty hook, called once at construction.
        applyDefaults();
    }

    public void applyDefaults() {
        //No default styling
    }

    @Override
    public void updateAccessibility() {
        setAccessibilityLabel(textView.getText().toString());
    }
}
