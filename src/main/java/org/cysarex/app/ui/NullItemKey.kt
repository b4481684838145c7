/*
 * Key function that ignores its item and always returns null.
 */
package org.cysarex.app.ui

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
