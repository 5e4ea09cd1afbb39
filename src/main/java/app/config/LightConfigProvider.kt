/*
 * A second memberless ConfigProvider, told apart from ConfigProviderImpl only by its type.
 */
package app.config

class LightConfigProvider : ConfigProvider
