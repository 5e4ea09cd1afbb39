/*
 * Shows a text row with a divider, both tinted with the same color. The text and divider can be
 * hidden separately or together.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.view.View;
import android.view.ViewGroup;

import base.BaseViewHolder;
import styling.ViewStyler;

public class TextWithDividerViewHolder extends BaseViewHolder {

    private View divider;

    public TextWithDividerViewHolder(View itemView) {
        super(itemView);

        divider = itemView.findViewById(R.id.M);
        applyTextAndDividerColor();
    }

    @Override
    public void updateAccessibility() {
        setAccessibilityLabel(textView.getText().toString());
    }

    public void applyTextAndDividerColor() {
        ViewStyler.applyTextColor(textView, R.color.O);
        ViewStyler.applyTint(divider, R.color.O);
    }

    /**
     * Hiding both sets the row to GONE and zero size. Hiding one hides only that child. A false
     * flag never makes anything visible again or restores the size.
     */
    public void hideAndCollapse(boolean hideText, boolean hideDivider) {
        if (hideText && hideDivider) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
            itemView.setLayoutParams(layoutParams);
            textView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            if (hideText) {
                textView.setVisibility(View.GONE);
            }

            if (hideDivider) {
                divider.setVisibility(View.GONE);
            }
        }
    }

}
