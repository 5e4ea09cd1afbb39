/*
 * Collects event fields through chained setters that each return the same payload, and toJson
 * turns them into a JSONObject. Fields still at their empty-string or null defaults are left out,
 * and the flag fields held as "1" or "0" strings are written as JSON booleans.
 */
package events2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload {
  public static String VERSION = "1";

  private String userId = "";
  private String language = "";
  private String shopCountry = "";
  private String thumb = "";
  private String metric = "";
  private String[] sizes = null;
  private SizeEntry[] manufacturedSizes = null;
  private String open = "";
  private String close = "";
  private String cart = "";
  private String recommend = "";
  private String error = "";

  public EventPayload setCart(Boolean cart) {
    // A null argument throws NullPointerException on unboxing; true stores "1", which toJson
    // writes as cart: true, and false stores "0", written as cart: false.
    this.cart = cart ? "1" : "0";

    return this;
  }

  public EventPayload setLanguage(String language) {
    this.language = language;

    return this;
  }

  public EventPayload setManufacturedSizesList(List manufacturedSizes) {
    // Copies the list into a SizeEntry array; an element of any other type makes toArray throw
    // ArrayStoreException.
    return this.setManufacturedSizes((SizeEntry[])manufacturedSizes.toArray(new SizeEntry[manufacturedSizes.size()]));
  }

  public EventPayload setManufacturedSizes(SizeEntry[] manufacturedSizes) {
    this.manufacturedSizes = manufacturedSizes;

    return this;
  }

  public EventPayload setMetric(String metric) {
    this.metric = metric;

    return this;
  }

  public EventPayload setShopCountry(String shopCountry) {
    this.shopCountry = shopCountry;

    return this;
  }

  public JSONObject toJson() {
    try {
      JSONObject jsonPayload = new JSONObject();

      if(this.userId != "") {
        jsonPayload.put("userId", this.userId);
      }

      if(!"".equals(this.language)) {
        jsonPayload.put("language", this.language);
      }

      if(!"".equals(this.shopCountry)) {
        jsonPayload.put("shopCountry", this.shopCountry);
      }

      if(this.sizes != null) {
        jsonPayload.put("sizes", new JSONArray(this.sizes));
      }

      // Writes one key per entry, mapping its name to its enabled flag; when two entries share a
      // name the later one wins, so M:true then M:false gives {"M":false}.
      if(this.manufacturedSizes != null) {
        JSONObject jsonManufacturedSizes = new JSONObject();
        for(int n=0; n < this.manufacturedSizes.length; n++) {
          SizeEntry size = this.manufacturedSizes[n];
          jsonManufacturedSizes.put(size.name, size.enabled);
        }

        jsonPayload.put("manufacturedSizes", jsonManufacturedSizes);
      }


      if(this.thumb != "") {
        jsonPayload.put("thumb", this.thumb);
      }

      if(this.metric != "") {
        jsonPayload.put("metric", this.metric);
      }

      if(this.open != "") {
        jsonPayload.put("open", this.open == "1");
      }

      if(this.close != "") {
        jsonPayload.put("close", this.close == "1");
      }

      if(this.cart != "") {
        jsonPayload.put("cart", this.cart == "1");
      }

      if(this.recommend != "") {
        jsonPayload.put("recommend", this.recommend == "1");
      }

      if(this.error != "") {
        jsonPayload.put("error", this.error == "1");
      }

      return jsonPayload;
    } catch (JSONException e) {  }

    // Reached only when a put threw JSONException, so the partly built object is dropped in favour
    // of an empty one.
    return new JSONObject();
  }
}
