/*
 * Holds stateless checks for form input; a null or malformed value gives false rather than a
 * throw. The postal code and house number checks branch on the Mandator constant itself, while the
 * phone check compares its country. The patterns live in the nested FormRegex object. Extension
 * helpers attach a PhoneNumberWatcher to an EditText for live phone formatting.
 */
package app.validation

import android.widget.EditText
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.state.State
import java.util.EnumSet

object FormValidators {
    /**
     * Mandators in this set skip the pattern check in isValidHouseNumber; only the six-character
     * limit still applies to them.
     */
    private val mandatorSet = EnumSet.of(
        Mandator.GB,
        Mandator.FR,
        Mandator.FR_EN,
        Mandator.CH_EN,
        Mandator.CH_DE,
        Mandator.CH_FR,
        Mandator.CH_IT,
        Mandator.BE_FR,
        Mandator.BE_NL,
        Mandator.BE_EN,
        Mandator.IT,
        Mandator.IT_EN,
        Mandator.ES,
        Mandator.ES_EN,
        Mandator.IE,
        Mandator.US,
        Mandator.US_ES,
        Mandator.AU,
    )

    private fun String?.hasText(): Boolean = !this.isNullOrEmpty()

    /**
     * True for any non-null string of length one or more, so a single space counts as text.
     */
    fun String?.isNotEmpty(): Boolean = this.hasText()

    /**
     * Every pattern is applied with matches, so the whole input must fit. A null code fails in
     * every branch except IE.
     */
    fun isValidPostalCode(mandator: Mandator, postalCode: String?): Boolean {
        return when (mandator) {
            // These eight mandators require exactly five digits: 75001 passes and 7500 fails.
            Mandator.DE,
            Mandator.DE_EN,
            Mandator.FR,
            Mandator.FR_EN,
            Mandator.ES,
            Mandator.ES_EN,
            Mandator.IT,
            Mandator.IT_EN,
            -> postalCode?.matches(Regex(FormRegex.GERMAN_POSTAL_CODE)) == true
            // The code needs four digits, one space and two letters: 1234 AB passes, and 1234AB
            // fails for want of the space.
            Mandator.NL,
            Mandator.NL_EN,
            -> postalCode?.matches(Regex(FormRegex.NETHERLANDS_POSTAL_CODE)) == true
            Mandator.SE_EN,
            Mandator.SE_SV,
            -> postalCode?.matches(Regex(FormRegex.SWEDEN_POSTAL_CODE)) == true
            // Any code of up to nine characters passes, and so does null.
            Mandator.IE -> postalCode?.matches(Regex(FormRegex.IRELAND_POSTAL_CODE)) == true || postalCode == null
            // Four digits not beginning with 39: 2100 passes, 3900 fails.
            Mandator.DK_EN,
            Mandator.DK_DA,
            -> postalCode?.matches(Regex(FormRegex.DENMARK_POSTAL_CODE)) == true
            // Five digits not beginning with 22: 00100 passes, 22100 fails.
            Mandator.FI -> postalCode?.matches(Regex(FormRegex.FINLAND_POSTAL_CODE)) == true
            Mandator.GB -> postalCode?.matches(Regex(FormRegex.GREAT_BRITAIN_POSTAL_CODE)) == true
            // The code takes five digits with an optional dash and four more, such as 10001 or
            // 10001-1234. Mandators not listed fall to the generic four-digit pattern.
            Mandator.US,
            Mandator.US_ES,
            -> postalCode?.matches(Regex(FormRegex.US_POSTAL_CODE)) == true
            else -> postalCode?.matches(Regex(FormRegex.GENERIC_POSTAL_CODE)) == true
        }
    }

    /**
     * Membership test against mandatorSet; isValidHouseNumber uses it to skip its pattern.
     */
    fun isInMandatorSet(mandator: Mandator): Boolean = mandator in mandatorSet

    /**
     * Each call registers a new PhoneNumberWatcher, so calling it twice on one field attaches two
     * watchers.
     */
    fun EditText.addPhoneNumberWatcher() {
        addTextChangedListener(PhoneNumberWatcher())
    }

    fun attachPhoneFormatter(editText: EditText) = editText.addPhoneNumberWatcher()

    /**
     * True only for a non-null, non-empty string with no digit at all: Anna gives true, A1 gives
     * false and null gives false.
     */
    fun String?.hasNoDigits(): Boolean = this?.matches(Regex("[^\\d]+")) == true

    /**
     * A house number longer than six characters fails for every mandator. Below that length,
     * mandators in mandatorSet accept anything, null included, while others need a leading digit:
     * 12a passes and a12 fails.
     */
    fun isValidHouseNumber(mandator: Mandator, houseNumber: String?): Boolean {
        if (houseNumber != null) {
            if (houseNumber.length > 6) return false
        }
        if (isInMandatorSet(mandator)) {
            return true
        } else {
            return houseNumber?.matches(Regex(FormRegex.APARTMENT_NUMBER_REGEX)) == true
        }
    }

    /**
     * Compares exactly and case-sensitively against each State's state property; null or no match
     * gives false.
     */
    fun isValidUsState(usStates: List<State>, value: String?): Boolean {
        return value?.let { usStates.any { state -> state.state == it } } ?: false
    }

    /**
     * Branches are tried in order, so a blank number fails before any country check. ES and the
     * fallback use the same pattern.
     */
    fun isValidPhoneNumber(mandator: Mandator, phoneNumber: String?): Boolean {
        return when {
            phoneNumber.isNullOrBlank() -> false
            // Any non-blank number passes for this country.
            mandator.country == Mandator.AU.country -> true
            mandator.country == Mandator.ES.country -> phoneNumber.matches(Regex(FormRegex.PHONE_COUNTRY_CODE_REGEX))
            mandator.country == Mandator.US.country -> phoneNumber.matches(Regex(FormRegex.US_PHONE_COUNTRY_CODE_REGEX))
            else -> phoneNumber.matches(Regex(FormRegex.PHONE_COUNTRY_CODE_REGEX))
        }
    }

    /**
     * The value must be non-blank and match NAME_REGEX in full, which takes letters, whitespace
     * and apostrophes: O'Neil passes and R2D2 fails.
     */
    fun String?.isValidName(): Boolean = !this.isNullOrBlank() && this.matches(Regex(FormRegex.NAME_REGEX))

    fun String?.isValidText(): Boolean = !this.isNullOrBlank() && this.matches(Regex(FormRegex.NAME_REGEX))

    fun String?.isValidEmail(): Boolean =
        !this.isNullOrBlank() && this.matches(Regex(FormRegex.EMAIL_REGEX))

    /**
     * The password needs at least one each of lowercase, uppercase, listed special character and
     * digit, then a length of 8 to 20. Abcdef1! passes.
     */
    fun String?.isValidPassword(): Boolean {
        if (this == null ||
            !this.containsLowercaseCharacter() ||
            !this.containsUppercaseCharacter() ||
            !this.containsSpecialCharacter() ||
            !this.containsDigit()
        ) {
            return false
        }

        if (this.length < 8 || this.length > 20) {
            return false
        }
        // The per-character pass rejects spaces and non-ASCII letters even when all four groups
        // are present, so Abcdef1!é fails on the é.
        this.forEach { char ->
            if (!char.toString().containsLowercaseCharacter() &&
                !char.toString().containsUppercaseCharacter() &&
                !char.toString().containsSpecialCharacter() &&
                !char.toString().containsDigit()
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Only ASCII a to z counts; accented letters don't.
     */
    private fun String.containsLowercaseCharacter(): Boolean = this.contains(Regex("[a-z]"))

    private fun String.containsUppercaseCharacter(): Boolean = this.contains(Regex("[A-Z]"))

    /**
     * Only these symbols count as special: $ % / ( ) [ ] { } = ? ! . , - _ * | + ~ #. The @ and &
     * signs do not.
     */
    private fun String.containsSpecialCharacter(): Boolean = this.contains(
        Regex("[\$%/()\\[\\]{}=?!.,\\-_*|+~#]"),
    )

    private fun String.containsDigit(): Boolean = this.contains(Regex("\\d"))

    object FormRegex {
        const val NAME_REGEX = "[\\p{L}-\\s']+"
        const val EMAIL_REGEX = "^([\\w-])+(\\.[\\w-]+)*@(?=.{5,})([\\w-]+\\.)+[a-zA-Z]{2,}$"
        // The number needs a plus, one to three digits, an optional space, a digit, then at least
        // four digits or spaces: +49 1701234 passes.
        const val PHONE_COUNTRY_CODE_REGEX = "^\\+[0-9]{1,3} ?[0-9][0-9\\ ]{4,}+\$"
        // The number needs +1, an optional space, then five to ten digits, such as +1 5551234.
        const val US_PHONE_COUNTRY_CODE_REGEX = "^\\+1 ?[0-9]{5,10}+\$"
        const val APARTMENT_NUMBER_REGEX = "[\\d]+.*"
        // Applied with matches, so the code must be exactly four digits.
        const val GENERIC_POSTAL_CODE = "(\\d{4})"
        const val GERMAN_POSTAL_CODE = "(\\d{5})"
        const val NETHERLANDS_POSTAL_CODE = "(^[0-9]{4} [a-zA-Z]{2}$)"
        const val SWEDEN_POSTAL_CODE = "(^(\\d{3} \\d{2})$)"
        const val IRELAND_POSTAL_CODE = "^.{0,9}\$"
        const val DENMARK_POSTAL_CODE = "(^((?!39)\\d{4})$)"
        const val FINLAND_POSTAL_CODE = "(^((?!22)\\d{5})$)"
        // Accepts upper- or lowercase outward codes from the area list, one space, then a digit
        // and two letters. SW1A 1AA passes; without the space it fails.
        const val GREAT_BRITAIN_POSTAL_CODE = "(^(GIR 0AA)|(gir 0aa)|(((A[BL]|B[ABDHLNRSTX]?|C[ABFHMORTVW]|D[ADEGHLNTY]|E[HNX]?|F[KY]|G[LUY]?|H[ADGPRSUX]|I[GMPV]|JE|K[ATWY]|L[ADELNSU]?|M[EKL]?|N[EGNPRW]?|O[LX]|P[AEHLOR]|R[GHM]|S[AEGKLMNOPRSTY]?|T[ADFNQRSW]|UB|W[ADFNRSV]|YO|ZE|a[bl]|b[abdhlnrstx]?|c[abfhmortvw]|d[adeghlnty]|e[hnx]?|f[ky]|g[luy]?|h[adgprsux]|i[gmpv]|je|k[atwy]|l[adelnsu]?|m[ekl]?|n[egnprw]?|o[lx]|p[aehlor]|r[ghm]|s[aegklmnoprsty]?|t[adfnqrsw]|ub|w[adfnrsv]|yo|ze)[1-9]?[0-9]|((E|N|NW|SE|SW|W|e|n|nw|se|sw|w)1|EC[1-4]|WC[12]|ec[1-4]|wc[12])[A-HJKMNPR-Ya-hjkmnpr-y]|(SW|W|sw|w)([2-9]|[1-9][0-9])|EC[1-9][0-9]|ec[1-9][0-9])[ ][0-9][ABD-HJLNP-UW-Zabd-hjlnp-uw-z]{2})\$)"
        const val US_POSTAL_CODE = "^(\\d{5})(-\\d{4})?\$"
    }
}
