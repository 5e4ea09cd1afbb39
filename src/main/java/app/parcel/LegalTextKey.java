/*
 * Maps each legal-text slot in basket checkout, gift cards, communication settings and
 * registration to the string key used to look that text up. Each constant holds exactly one key,
 * which is fixed at construction and read through getKey().
 */
package app.parcel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LegalTextKey {
    GOOGLE_PAY("googlePayLegalText"),
    BASKET_CHECKOUT("basketCheckoutLegalText"),
    BASKET_CHECKOUT_ADDITIONAL("basketCheckoutAdditionalLegalText"),
    GIFT_CARD_TC_HEADER("giftCardTCHeader"),
    GIFT_CARD_TC_BODY("giftCardTCBody"),
    SPEND_GIFT_CARD_HEADER("spendGiftCardHeader"),
    SPEND_GIFT_CARD_BODY("spendGiftCardBody"),
    ACCOUNT_COMM_SETTINGS_LEGAL_1("accountCommSettingsLegal1"),
    /**
     * One key serves the combined second and third settings texts.
     */
    ACCOUNT_COMM_SETTINGS_LEGAL_2_3("accountCommSettingsLegal23"),
    /**
     * The header and disclaimer pairs that follow cover one contact channel each: post mail, call,
     * SMS, WhatsApp, email and offers.
     */
    ACCOUNT_COMM_SETTINGS_HEADER_POSTMAIL("accountCommSettingsHeaderPostMail"),
    ACCOUNT_COMM_SETTINGS_DISCLAIMER_POSTMAIL("accountCommSettingsDisclaimerPostMail"),
    ACCOUNT_COMM_SETTINGS_HEADER_CALL("accountCommSettingsHeaderCall"),
    ACCOUNT_COMM_SETTINGS_DISCLAIMER_CALL("accountCommSettingsDisclaimerCall"),
    ACCOUNT_COMM_SETTINGS_HEADER_SMS("accountCommSettingsHeaderSMS"),
    ACCOUNT_COMM_SETTINGS_DISCLAIMER_SMS("accountCommSettingsDisclaimerSMS"),
    ACCOUNT_COMM_SETTINGS_HEADER_WHATSAPP("accountCommSettingsHeaderWhatsapp"),
    ACCOUNT_COMM_SETTINGS_DISCLAIMER_WHATSAPP("accountCommSettingsDisclaimerWhatsapp"),
    ACCOUNT_COMM_SETTINGS_HEADER_EMAIL("accountCommSettingsHeaderEMail"),
    ACCOUNT_COMM_SETTINGS_DISCLAIMER_EMAIL("accountCommSettingsDisclaimerEMail"),
    ACCOUNT_COMM_SETTINGS_HEADER_OFFERS("accountCommSettingsHeaderOffers"),
    ACCOUNT_COMM_SETTINGS_DISCLAIMER_OFFERS("accountCommSettingsDisclaimerOffers"),
    /**
     * The two mandatory checkbox keys use "registrationMandatory…", which differs from the
     * constant names.
     */
    REGISTRATION_CHECKBOX_1("registrationMandatoryCheckbox1"),
    REGISTRATION_CHECKBOX_2("registrationMandatoryCheckbox2"),
    REGISTRATION_LEGALTEXT_1("registrationLegalText1"),
    REGISTRATION_LEGALTEXT_2("registrationLegalText2");

    /**
     * Built from values() when the class loads, so it lists all entries in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String key;

    LegalTextKey(String key) {
        this.key = key;
    }

    /**
     * Final, so the mapping cannot change per constant.
     */
    @NotNull
    public final String getKey() {
        return this.key;
    }
}
