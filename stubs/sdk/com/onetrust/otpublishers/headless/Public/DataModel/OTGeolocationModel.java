// Stand-in for the OneTrust CMP SDK (not served by any registry): a country and state the rules were
// downloaded or consented for.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTGeolocationModel {
    public final String country;
    public final String state;

    public OTGeolocationModel(String country, String state) {
        this.country = country;
        this.state = state;
    }

    public String getCountry() { return country; }

    public String getState() { return state; }
}
