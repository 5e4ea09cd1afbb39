/*
 * A ConfigProvider with no members; it serves only as a type.
 */
package app.config

class ConfigProviderImpl : ConfigProvider
