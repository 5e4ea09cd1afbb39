/*
 * Declares turning a salutation into a display string for a given mandator.
 */
package app.customer.registration;

import com.brisadex.repositories.config.Mandator;
import com.brisadex.repositories.repository.customer.Salutation;

public interface SalutationFormatter {

    String formatSalutation(Salutation salutation, Mandator mandator);
}
