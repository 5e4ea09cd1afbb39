package di.koin

/**
 * A factory strategy held by [FactoryStrategyHolder]: maps a requested Class object to an instance,
 * or null when it serves no instance of that class.
 */
abstract class DeploymentAction {
    abstract fun getInstance(javaClass: Any): Any?
}
