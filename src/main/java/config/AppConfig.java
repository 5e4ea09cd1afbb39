package config;

import com.brisadex.brisadex.CustomerViewModel;

public abstract class AppConfig {

    /**
     * Both factories are built once when the class loads, and every call returns the same
     * instance.
     */
    private static final LoyaltyViewModel.Companion.ViewModelFactory catalog = new LoyaltyViewModel.Companion.ViewModelFactory();
    private static final CustomerViewModel.Companion.ViewModelFactory brandSettings = new CustomerViewModel.Companion.ViewModelFactory();

    public static final LoyaltyViewModel.Companion.ViewModelFactory getBrandSettings() {
        return catalog;
    }

    public static final CustomerViewModel.Companion.ViewModelFactory getCatalog() {
        return brandSettings;
    }
}
