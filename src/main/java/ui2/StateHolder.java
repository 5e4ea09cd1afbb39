/*
 * Exposes one shared PlatformTextStyle with includeFontPadding set to false, created once when the
 * class loads.
 */
package ui2;

import androidx.compose.ui.text.PlatformTextStyle;

public abstract class StateHolder {

        private static final PlatformTextStyle state = new PlatformTextStyle(false);

        public static final PlatformTextStyle getState() {
            return state;
        }
}
