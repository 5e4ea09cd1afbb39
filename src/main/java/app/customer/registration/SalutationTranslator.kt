/*
 * Maps a Mr or Ms salutation to a fixed title in the mandator locale's language, looking it up in
 * two tables keyed by language code.
 */
package app.customer.registration

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.Salutation

class SalutationTranslator : SalutationFormatter {
    private val maleSalutations = mapOf(
        "de" to "Herr",
        "en" to "Mr.",
        "es" to "Sr.",
        "it" to "Sig.",
        "sv" to "Bäste",
        "nl" to "Dhr.",
        "fr" to "Monsieur",
        "da" to "Hr."
    )
    private val femaleSalutations = mapOf(
        "de" to "Frau",
        "en" to "Ms.",
        "es" to "Sra.",
        "it" to "Sig.ra",
        "sv" to "Bästa",
        "nl" to "Mevr.",
        "fr" to "Madame",
        "da" to "Frk."
    )

    /**
     * Returns null for any other salutation, and for a language outside the eight keys. For
     * example, Mr with language "pl" gives null.
     */
    override fun formatSalutation(salutation: Salutation, mandator: Mandator): String? =
        when (salutation) {
            Salutation.Mr -> maleSalutations[mandator.locale.language]
            Salutation.Ms -> femaleSalutations[mandator.locale.language]
            else -> null
        }
}
