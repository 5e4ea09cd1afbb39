/*
 * Declares what a settings screen implements beyond Delay: applying a brand's settings, yes-or-no
 * state queries and tracking a store check-in by id.
 */
package app.navigation3;

import com.brisadex.repositories.repository.settings.Brand;

import app.deeplink3.Delay;

public interface SettingsScreen extends Delay {
    void applySettings(Brand brand);
    boolean isShowingMyBrisaDex();
    boolean isUsMandator();
    boolean isLoggedIn();
    boolean isLoyaltyNative();

    void trackStoreCheckin(String storeId);
}
