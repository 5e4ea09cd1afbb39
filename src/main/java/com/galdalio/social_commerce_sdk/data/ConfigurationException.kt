/*
 * An exception that carries only a message, built on the standard Exception.
 */
package com.galdalio.social_commerce_sdk.data

class ConfigurationException(message: String) : Exception(message)
