/*
 * Shows plain text in a fixed color, and the text itself is its accessibility label.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.view.View;

import base.BaseViewHolder;
import styling.ViewStyler;

public class SimpleTextViewHolder extends BaseViewHolder {

    public SimpleTextViewHolder(View itemView) {
        super(itemView);
        applyTextColor();
    }

    @Override
    public void updateAccessibility() {
        setAccessibilityLabel(textView.getText().toString());
    }

    public void applyTextColor() {
        ViewStyler.applyTextColor(textView, R.color.o0);
    }

}
