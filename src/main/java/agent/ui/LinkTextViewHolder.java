/*
 * Shows message text with tappable links. Text detected as Markdown gets link spans from
 * HyperlinkParser, colored with a resource color. Other text goes through the base setter, and if
 * it contains HTML tags it gets a ClickableLinkMovementMethod so that its links respond.
 */
package agent.ui;

import com.evdedex.infra.messaging_ui.R;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.text.hyperlink.HyperlinkParser;
import app.text2.ClickableLinkMovementMethod;
import app.util4.MarkdownUtils;
import base.BaseViewHolder;
import styling.ViewStyler;
import compat.ContextColors;
import util.text.TextViewUtils;

public class LinkTextViewHolder extends BaseViewHolder {

    public LinkTextViewHolder(View itemView) {
        super(itemView);
        applyTextColor();
    }

    @Override
    public void setMessageText(String text) {

        if (MarkdownUtils.isMarkdown(text)) {
            HyperlinkParser parser = HyperlinkParser.INSTANCE;

            SpannableStringBuilder spannable = parser.buildSpannable(
                text,
                parser.parseHyperlinks(text),
                ContextColors.getColor(getContext(), R.color.L)
            );
            textView.setText(spannable);
            // Clickable spans respond to taps only with a link movement method set; the next call
            // also exposes them to accessibility services.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            ViewCompat.enableAccessibleClickableSpanSupport(textView);
        } else {
            super.setMessageText(text);

            if (TextViewUtils.containsHtmlTag(text)) {
                textView.setMovementMethod(new ClickableLinkMovementMethod(null));
            }
        }
    }

    @Override
    public void updateAccessibility() {
        setAccessibilityLabel(textView.getText().toString());
    }

    public void applyTextColor() {
        ViewStyler.applyTextColor(textView, R.color.N);
    }

}
