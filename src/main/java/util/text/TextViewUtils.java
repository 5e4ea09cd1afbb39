/*
 * Static view helpers: applying a font named in a styled attribute, detecting basic HTML tags,
 * spinning an icon endlessly, and counting emoji in short all-emoji strings. Font errors are
 * logged under TAG, not thrown.
 */
package util.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.logging.Logger2;

public abstract class TextViewUtils {
    /**
     * containsHtmlTag looks only for these four tags, so text with only <u> returns false.
     */
    private static final String[] HTML_TAGS = {"<b>", "</b>", "<i>", "</i>"};
    public static final String TAG = "c";
     
    public static void applyCustomFont(TextView view,  Context context, AttributeSet attributeSet, int[] attrs, int index) {
        // Reads the attribute with no default style; the TypedArray is recycled in finally even
        // when getString throws.
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attributeSet, attrs, 0, 0);
        String fontName;
        try {
            fontName = typedArray.getString(index);
        } finally {
            typedArray.recycle();
        }
        // Nothing is applied in the layout editor or when the attribute is missing or empty.
        if (view.isInEditMode() || TextUtils.isEmpty(fontName)) {
            return;
        }
        try {
            // A name with a dot is treated as an asset file, otherwise as a font family name.
            if (fontName.toLowerCase()
                    .contains(".")) {
                // The view's current style is kept, so a bold view stays bold with the new face.
                view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontName), view.getTypeface()
                        .getStyle());
            } else {
                view.setTypeface(Typeface.create(fontName, view.getTypeface()
                        .getStyle()), view.getTypeface()
                        .getStyle());
            }
        } catch (Exception exception) {
            Logger2.INSTANCE.error(TAG, "applyCustomFont: Error setting custom font: " + fontName, exception);
        }
    }
     

    public static boolean containsHtmlTag( String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for ( String tag : HTML_TAGS) {
            if (text.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    public static void spin( ImageView image, int iconId) {
        // Mode 1 is Animation.RELATIVE_TO_SELF, so the pivot is the image centre at 0.5, 0.5.
        Animation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setDuration(1000L);
        // -1 is Animation.INFINITE, so one full turn per second repeats until the view's animation
        // is cleared.
        animation.setRepeatCount(-1);
        image.setImageResource(iconId);
        image.startAnimation(animation);
    }

    // Counts emoji only for short texts made up entirely of emoji; surrogate pairs count once.
    public static int countEmoji( String text) {
        int textLength = text.length();
        // Length is in UTF-16 chars, so two astral emoji (four chars) pass while five or more
        // chars return 0 even if all are emoji.
        if (!isEmoji(text) || textLength >= 5) {
            return 0;
        }
        int emojiCount = 0;
        for (int index = 0; index < textLength; index++) {
            // A char matching alone counts once; otherwise a surrogate pair here counts once and
            // its low half is skipped, so two astral emoji give 2.
            if (isEmoji(text.charAt(index) + "")) {
                emojiCount++;
            } else if (index < textLength - 1) {
                char currentChar = text.charAt(index);
                int nextIndex = index + 1;
                if (Character.isSurrogatePair(currentChar, text.charAt(nextIndex))) {
                    emojiCount++;
                    index = nextIndex;
                }
            }
        }
        return emojiCount;
    }

    private static boolean isEmoji( String s) {
        return s.matches(
                "(?:[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|\u24c2\ufe0f?|[\ud83c\udde6-\ud83c\uddff]{1,2}|[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|\ud83c\udc04\ufe0f?|\ud83c\udccf\ufe0f?|[\u231a\u231b\u2328\u23cf\u23e9-\u23f3\u23f8-\u23fa]\ufe0f?)+");
    }
}
