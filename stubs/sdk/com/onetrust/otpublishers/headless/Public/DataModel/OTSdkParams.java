// Stand-in for the OneTrust CMP SDK (not served by any registry): the country and region startSDK
// downloads the consent rules for.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final String otCountryCode;
    private final String otRegionCode;

    private OTSdkParams(SdkParamsBuilder builder) {
        otCountryCode = builder.countryCode;
        otRegionCode = builder.regionCode;
    }

    public String getOTCountryCode() { return otCountryCode; }

    public String getOTRegionCode() { return otRegionCode; }

    public static class SdkParamsBuilder {
        private String countryCode;
        private String regionCode;

        public static SdkParamsBuilder newInstance() { return new SdkParamsBuilder(); }

        public SdkParamsBuilder setOTCountryCode(String countryCode) { this.countryCode = countryCode; return this; }

        public SdkParamsBuilder setOTRegionCode(String regionCode) { this.regionCode = regionCode; return this; }

        public OTSdkParams build() { return new OTSdkParams(this); }
    }
}
