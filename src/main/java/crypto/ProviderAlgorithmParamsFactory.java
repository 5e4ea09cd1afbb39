/*
 * Implements AlgorithmParamsFactory by fixing one Provider at construction and asking that
 * provider for every AlgorithmParameters instance.
 */
package crypto;

import java.security.AlgorithmParameters;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public abstract class ProviderAlgorithmParamsFactory implements AlgorithmParamsFactory {

    protected final Provider provider;

    public ProviderAlgorithmParamsFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public AlgorithmParameters createParameters(String algorithm) throws NoSuchAlgorithmException {
        return AlgorithmParameters.getInstance(algorithm, provider);
    }
}
