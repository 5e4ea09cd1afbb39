/*
 * Declares a store that takes a mandator and records an accepted or declined consent with its
 * version strings.
 */
package app.consent3;

import com.brisadex.repositories.config.Mandator;

public interface ConsentStore {
  void applyMandator(Mandator mandator);

  void saveConsent(boolean accepted, String tosVersion, String cmpVersion,
      String contractSubject);
}
