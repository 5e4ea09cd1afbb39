package di.koin

/**
 * Global holder for the currently configured [DeploymentAction].
 */
object FactoryStrategyHolder {
    /**
     * DeploymentAction to be used.
     */
    lateinit var factoryStrategy: DeploymentAction
        /**
         * Only setFactoryStrategy can assign this. Reading it before the first call throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * Updates [factoryStrategy] with an object returned from [setter].
     * @param setter Lazily creates the factory strategy.
     */
    fun setFactoryStrategy(setter: () -> DeploymentAction) {
        // The setter runs on every call, and each call replaces the previous strategy.
        factoryStrategy = setter()
    }

    /**
     * Validates that [instance] is not null and fails with a descriptive message otherwise.
     * @param instance Object that must exist before use.
     * @param javaClass Expected class printed in the error message.
     * @throws IllegalStateException If [instance] is null.
     */
    fun checkInstance(instance: Any?, javaClass: Any) {
        // The message runs only on failure. If factoryStrategy is still unset, that failure
        // surfaces as UninitializedPropertyAccessException rather than IllegalStateException.
        check(value = instance != null) {
            "A instance for $javaClass couldn't be found. You must specify a " +
                "instance for this class on $factoryStrategy"
        }
    }

    /**
     * The instance the current [factoryStrategy] serves for [javaClass].
     * @throws IllegalStateException If the strategy serves none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(javaClass: Class<T>): T {
        val instance = factoryStrategy.getInstance(javaClass)
        checkInstance(instance, javaClass)
        return instance as T
    }

    /**
     * The instance the current [factoryStrategy] serves for [T].
     * @throws IllegalStateException If the strategy serves none.
     */
    inline fun <reified T> getService(): T = resolve(T::class.java)

    /**
     * The instance the current [factoryStrategy] serves for [T], or null when it serves none (the
     * callers check it with checkInstance or !!).
     */
    inline fun <reified T> get(): T? = factoryStrategy.getInstance(T::class.java) as? T
}
