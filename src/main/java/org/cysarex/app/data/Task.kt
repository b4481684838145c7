/*
 * An immutable task that belongs to a list through its list id.
 */
package org.cysarex.app.data

data class Task(val id: Long, val title: String, val list: Long, val done: Boolean = false)
