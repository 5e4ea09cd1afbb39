/*
 * Facade that creates one shared DefaultTracer on the first call to trace, flush or isTracing,
 * then forwards every call to it.
 */
package app.tracing

object Tracer {
    @Volatile
    private var tracerImpl: Tracer.TracerImpl? = null

    @JvmField
    val noOpTracer: Tracer.TracerHandle = NoOpTracer()

    @JvmStatic
    fun trace(name: String) {
        getTracer().trace(name)
    }

    @JvmStatic
    fun flush() {
        getTracer().flush()
    }

    /**
     * The volatile field is read without a lock, then checked again inside the lock so that calls
     * racing on first use all share one instance.
     */
    private fun getTracer(): Tracer.TracerImpl {
        val instance = tracerImpl
        if (instance == null) {
            var created: Tracer.TracerImpl? = null
            synchronized(Tracer::class.java) {
                created = tracerImpl ?: DefaultTracer()
                tracerImpl = created
            }
            return created!!
        }
        return instance
    }

    @JvmStatic
    fun isTracing(): Boolean {
        return getTracer().isTracing
    }

    interface TracerHandle

    interface TracerImpl {
        fun trace(name: String)

        fun flush()

        val isTracing: Boolean
    }

    private class NoOpTracer : Tracer.TracerHandle
}
