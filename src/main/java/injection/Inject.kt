package injection

import di.koin.FactoryStrategyHolder

/**
 * The app's instance of [T], as the dependency strategy (FactoryStrategyHolder) provides it.
 */
inline fun <reified T> inject(): T = FactoryStrategyHolder.getService()
