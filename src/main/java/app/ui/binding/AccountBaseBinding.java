/*
 * Abstract data binding holding the account screen's service rows as non-null final fields, set
 * once in the constructor and never reassigned. A subclass finds the views in the inflated layout
 * and passes them in; screens then read the fields directly to set texts, clicks or visibility.
 * Most rows are TextViews, while the two separators are plain Views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The service menu of the account screen: contact, service, brand experience, gift card, store finder, scanner, market change, privacy settings and the app version.
 */
public abstract class AccountBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvService;
    @NonNull
    public final TextView tvHbExperience;
    /**
     * Typed as View, not TextView, so only View methods such as visibility apply.
     */
    @NonNull
    public final View viewGiftCardSeparator;
    @NonNull
    public final TextView tvGiftCard;
    @NonNull
    public final TextView tvLocator;
    /**
     * Also a plain View; the name is used as it stands.
     */
    @NonNull
    public final View viewLocatorSeperator;
    @NonNull
    public final TextView tvBarcodeScanner;
    @NonNull
    public final TextView tvChangeCountry;
    @NonNull
    public final TextView tvConsentSetting;
    @NonNull
    public final TextView tvAppVersion;

    /**
     * Parameters come in the same order as the fields. Since nine of them share the TextView type,
     * a subclass passing them in another order would still compile but bind rows to the wrong
     * fields.
     */
    protected AccountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvContact
        , TextView tvService
        , TextView tvHbExperience
        , View viewGiftCardSeparator
        , TextView tvGiftCard
        , TextView tvLocator
        , View viewLocatorSeperator
        , TextView tvBarcodeScanner
        , TextView tvChangeCountry
        , TextView tvConsentSetting
        , TextView tvAppVersion) {
        // _localFieldCount is the number of observable local fields ViewDataBinding tracks for
        // this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContact = tvContact;
        this.tvService = tvService;
        this.tvHbExperience = tvHbExperience;
        this.viewGiftCardSeparator = viewGiftCardSeparator;
        this.tvGiftCard = tvGiftCard;
        this.tvLocator = tvLocator;
        this.viewLocatorSeperator = viewLocatorSeperator;
        this.tvBarcodeScanner = tvBarcodeScanner;
        this.tvChangeCountry = tvChangeCountry;
        this.tvConsentSetting = tvConsentSetting;
        this.tvAppVersion = tvAppVersion;
    }
}
