/*
 * Holds a single player id, and instances are equal exactly when their ids match.
 */
package com.galdalio.social_commerce_sdk.data

data class ChangePlayerEvent(val id: String)
