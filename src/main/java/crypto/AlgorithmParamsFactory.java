/*
 * Hides how AlgorithmParameters are created for a named algorithm behind one method.
 */
package crypto;

import java.security.AlgorithmParameters;
import java.security.NoSuchAlgorithmException;

public interface AlgorithmParamsFactory {

    AlgorithmParameters createParameters(String algorithm) throws NoSuchAlgorithmException;
}
