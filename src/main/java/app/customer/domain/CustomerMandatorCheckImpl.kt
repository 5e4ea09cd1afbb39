/*
 * Implements CustomerMandatorCheck and adds no members of its own.
 */
package app.customer.domain

class CustomerMandatorCheckImpl : CustomerMandatorCheck
