/*
 * Holds one shared view-model factory of each of two kinds, created once when the class loads. It
 * also reads boolean and integer resources through the application context held by
 * InfraHolder.instance.
 */
package config;

import com.brisadex.brisadex.CustomerViewModel;

public abstract class AppConfig {

    private static final LoyaltyViewModel.Companion.ViewModelFactory catalog = new LoyaltyViewModel.Companion.ViewModelFactory();
    private static final CustomerViewModel.Companion.ViewModelFactory brandSettings = new CustomerViewModel.Companion.ViewModelFactory();

    /** The chat SDK's settings (bool and integer resources), read through the context the SDK keeps from its initialisation. */
    public static boolean getBoolean(int id) {
        return com.evdedex.infra.InfraHolder.instance.getApplicationContext().getResources().getBoolean(id);
    }

    /**
     * Same lookup as getBoolean, for integer resources; InfraHolder.instance must already be set
     * or the call throws.
     */
    public static int getInteger(int id) {
        return com.evdedex.infra.InfraHolder.instance.getApplicationContext().getResources().getInteger(id);
    }

    /**
     * Returns the LoyaltyViewModel factory held in field catalog, the same instance on every call.
     */
    public static final LoyaltyViewModel.Companion.ViewModelFactory getBrandSettings() {
        return catalog;
    }

    /**
     * Returns the CustomerViewModel factory held in field brandSettings.
     */
    public static final CustomerViewModel.Companion.ViewModelFactory getCatalog() {
        return brandSettings;
    }
}
