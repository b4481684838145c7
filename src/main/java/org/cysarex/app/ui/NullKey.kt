/*
 * Shared lambda that maps any task to a null key.
 */
package org.cysarex.app.ui

import org.cysarex.app.data.Task

/**
 * Ignores its argument and always returns null.
 */
internal val NullKey: (Task) -> Any? = { null }
