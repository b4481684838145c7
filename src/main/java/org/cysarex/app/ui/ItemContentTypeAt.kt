package org.cysarex.app.ui

import org.cysarex.app.data.Task

/** LazyColumn content type for the i-th item in [items]. */
internal fun itemContentTypeAt(contentType: (Task) -> Any?, items: List<Task>): (Int) -> Any? =
    { i -> contentType(items[i]) }
