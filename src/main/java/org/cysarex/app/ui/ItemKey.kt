/*
 * Maps an index to the key function's result for that list item.
 */
package org.cysarex.app.ui

internal class ItemKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
