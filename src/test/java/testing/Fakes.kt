package testing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.locator2.AppComponent
import app.locator2.RepositoryLocator
import java.lang.reflect.Proxy

/**
 * An implementation of the interface [type] that answers each call with [answer] (given the method's name and arguments);
 * where that gives null: empty live data, an empty list, false, "" or null, by the method's return type.
 */
fun <T> fake(type: Class<T>, answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        answer(m.name, args) ?: when {
            LiveData::class.java.isAssignableFrom(m.returnType) -> MutableLiveData<Any?>()
            List::class.java.isAssignableFrom(m.returnType) -> emptyList<Any>()
            m.returnType == Boolean::class.javaPrimitiveType -> false
            m.returnType == String::class.java -> ""
            else -> null
        }
    })

/** Gives RepositoryLocator a delegate that serves these repositories by the name of AppComponent's method, and nothing else. */
fun locate(vararg repositories: Pair<String, Any>) =
    RepositoryLocator.setDelegate(fake(AppComponent::class.java) { name, _ -> repositories.toMap()[name] })
