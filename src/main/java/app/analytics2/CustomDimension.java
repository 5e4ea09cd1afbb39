/*
 * Lists the analytics custom dimensions. Each constant holds a fixed key string, and getValue
 * returns that string.
 */
package app.analytics2;

import org.jetbrains.annotations.NotNull;

public enum CustomDimension {
    LOGIN_STATUS("cd_loginStatus"),

    HASHED_EMAIL("cd_hashedEmail"),

    USER_ID("cd_userId"),

    PAGE_COUNTRY("cd_pageCountry"),

    PAGE_LANGUAGE("cd_pageLanguage"),

    PAGE_CATEGORY("cd_pageCategory"),

    PAGE_GENDER("cd_pageGender"),

    COUNTRY("cd_country"),

    COUNTRY_LANGUAGE("cd_countryLanguage"),

    TRACKING_TYPE_USER("cd_trackingTypeUser"),

    PARAM_CD_PAYMENT("cd_payment"),

    PARAM_CD_SHIPMENT("cd_shipment");

    @NotNull
    private final String value;

    CustomDimension(String value)
    {
        this.value = value;
    }

    public final String getValue()
    {
        return value;
    }
}
