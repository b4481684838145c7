/*
 * Adapts an item-based content-type function to index lookup over items.
 */
package org.cysarex.app.ui

internal class ItemContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
