// Stand-in for the evdedex messaging SDK's brand registry (no registry serves the SDK): the brands a
// conversation was shown for, with their authentication.
package conversation;

import auth.AuthParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BrandRepository {
    private final Map<String, AuthParams> brands = new ConcurrentHashMap<>();

    public void addBrand(String brandId, AuthParams authParams) {
        authParams.setAccountId(brandId);
        brands.put(brandId, authParams);
    }

    /** The brand a request goes to (requests name their brand by its id). */
    public String findBrand(String brandId) {
        return brandId;
    }

    public AuthParams getAuthParams(String brandId) {
        return brandId == null ? null : brands.get(brandId);
    }
}
