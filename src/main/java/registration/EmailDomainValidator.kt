/*
 * Checks, ignoring case, whether an email ends with the company domain.
 */
package registration

class EmailDomainValidator {
  fun isCompanyEmail(email: String): Boolean = email.endsWith("@company.example", ignoreCase = true)
}
