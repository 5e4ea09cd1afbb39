/*
 * Checks whether a customer's email is allowed, rejecting a null email and, for the US country,
 * company emails.
 */
package app.validation2

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.Customer
import registration.EmailDomainValidator

class CustomerEmailValidator {

    /**
     * Matches on country alone, so any mandator with the US country gets the company-email check.
     */
    fun isEmailAllowed(
        mandator: Mandator,
        customer: Customer,
        isEmployeeEmailUseCase: EmailDomainValidator
    ): Boolean {
        val customerEmail = customer.email

        if (customerEmail == null)
            return false

        // Employee addresses are not allowed for the US mandator
        if (mandator.country == Mandator.US.country) {
            return !isEmployeeEmailUseCase.isCompanyEmail(customerEmail)
        }

        return true
    }
}
