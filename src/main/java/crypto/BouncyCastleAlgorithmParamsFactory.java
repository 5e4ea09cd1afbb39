/*
 * Creates AlgorithmParameters through a Bouncy Castle provider, which it passes to the
 * provider-based parent constructor.
 */
package crypto;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class BouncyCastleAlgorithmParamsFactory extends ProviderAlgorithmParamsFactory {

    private static volatile Provider bouncyCastleProvider;

    public BouncyCastleAlgorithmParamsFactory() {
        super(obtainProvider());
    }

    /**
     * Uses the provider registered as "BC" if it is a BouncyCastleProvider. Otherwise it builds
     * one instance without adding it to Security, caches it in the volatile field and reuses it.
     * synchronized keeps two constructors running at once from each creating an instance.
     */
    private static synchronized Provider obtainProvider() {
        Provider bc = Security.getProvider("BC");
        if(bc instanceof BouncyCastleProvider) {
            return bc;
        }
        else if (bouncyCastleProvider != null) {
            return bouncyCastleProvider;
        }

        bouncyCastleProvider = new BouncyCastleProvider();
        return bouncyCastleProvider;
    }
}
