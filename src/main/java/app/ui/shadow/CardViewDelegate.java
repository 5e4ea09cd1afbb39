/*
 * Lets shadow code set a card's background and shadow padding, and read its compat-padding flag.
 */
package app.ui.shadow;

import android.graphics.drawable.Drawable;

public interface CardViewDelegate {

	void setCardBackground(Drawable drawable);

	boolean getUseCompatPadding();

	void setShadowPadding(int left, int top, int right, int bottom);

}
