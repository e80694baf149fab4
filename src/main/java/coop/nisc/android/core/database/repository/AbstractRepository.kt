package coop.nisc.android.core.database.repository

import android.os.Bundle

/**
 * A store of items that can be added and cleared.
 */
abstract class AbstractRepository<T> {
    abstract fun add(items: T?, extras: Bundle?)

    abstract fun clear()
}
