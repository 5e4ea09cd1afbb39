/*
 * Concrete, kept subclass of BaseStore that adds no members of its own.
 */
package com.brisadex.repositories.repository.store

import androidx.annotation.Keep

@Keep
class Store : BaseStore() {}
