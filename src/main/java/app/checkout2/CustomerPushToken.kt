/*
 * Pairs a customer id with that customer's list of push tokens.
 */
package app.checkout2

class CustomerPushToken(val customerId: String, val pushToken: List<String>)
