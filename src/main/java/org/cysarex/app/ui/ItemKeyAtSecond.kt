package org.cysarex.app.ui

import org.cysarex.app.data.Task

/** LazyColumn item key for the i-th item in [items]. */
internal fun itemKeyAtSecond(key: (Task) -> Any, items: List<Task>): (Int) -> Any? = { i -> key(items[i]) }
