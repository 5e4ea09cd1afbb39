/*
 * Shows a divider row whose text view is always hidden. collapseItem(true) shrinks the row to zero
 * height and hides the divider; false does nothing, so it never restores a row that was collapsed
 * before.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.view.View;
import android.view.ViewGroup;

import base.BaseViewHolder;
import styling.ViewStyler;

public class CollapsibleViewHolder extends BaseViewHolder {

    private View divider;

    public CollapsibleViewHolder(View itemView) {
        super(itemView);

        divider = itemView.findViewById(R.id.P);
        textView.setVisibility(View.GONE);

        applyDividerColor();
    }

    @Override
    public void updateAccessibility() {
        //Not needed
    }

    public void applyDividerColor() {
        ViewStyler.applyTint(divider, R.color.O);
    }

    public void collapseItem(boolean collapse) {
        if (collapse) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Height 0 keeps the item in the list while it takes no space on screen.
            layoutParams.height = 0;
            itemView.setLayoutParams(layoutParams);
            divider.setVisibility(View.GONE);
        }
    }

}
