package app.config

/**
 * The configuration provider the dependency strategy serves (ConfigProviderImpl, or LightConfigProvider
 * for deployed markets).
 */
interface ConfigProvider
