/*
 * Stores lists and tasks as JSON arrays under the "lists" and "tasks" keys of a private
 * SharedPreferences file named "tasks". Each change reads the whole collection, builds a new one
 * and writes it back with apply(). Lists are keyed by id, and tasks refer to a list through that
 * id.
 */
package org.cysarex.app.data

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

class Store(context: Context) {
    private val prefs =
        context.applicationContext.getSharedPreferences("tasks", Context.MODE_PRIVATE)

    fun lists(): List<TaskList> {
        // Until saveLists first writes the key, the built-in DefaultLists are returned, so the
        // first add, edit or delete also persists them along with the change.
        if (!prefs.contains("lists")) return DefaultLists
        val a = JSONArray(prefs.getString("lists", "[]"))
        return (0 until a.length()).map {
            val o = a.getJSONObject(it)
            TaskList(
                o.getLong("id"), o.getString("e"),
                o.getString("n"), o.getInt("c")
            )
        }
    }

    private fun saveLists(l: List<TaskList>) {
        val a = JSONArray()
        l.forEach { a.put(JSONObject().put("id", it.id).put("e", it.emoji).put("n", it.name).put("c", it.color)) }
        prefs.edit().putString("lists", a.toString()).apply()
    }

    fun addList(emoji: String, name: String) {
        val l = lists()
        // Next palette index (wraps around the palette when shown).
        val next = (l.maxOfOrNull { it.color } ?: -1) + 1
        saveLists(l + TaskList(System.currentTimeMillis(), emoji, name, next))
    }

    fun editList(t: TaskList) = saveLists(lists().map { if (it.id == t.id) t else it })

    /** Delete a list and its tasks. */
    fun deleteList(id: Long) {
        saveLists(lists().filterNot { it.id == id })
        // Tasks that refer to the removed list id are dropped as well.
        save(tasks().filterNot { it.list == id })
    }

    fun tasks(): List<Task> {
        val a = JSONArray(prefs.getString("tasks", "[]"))
        // An entry that fails to parse is skipped instead of failing the whole read.
        return (0 until a.length()).mapNotNull { runCatching {
            val o = a.getJSONObject(it)
            // A missing "done" field reads as false.
            Task(o.getLong("id"), o.getString("t"), o.getLong("l"), o.optBoolean("done"))
        }.getOrNull() }
    }

    private fun save(l: List<Task>) {
        val a = JSONArray()
        l.forEach { a.put(JSONObject().put("id", it.id).put("t", it.title).put("l", it.list).put("done", it.done)) }
        prefs.edit().putString("tasks", a.toString()).apply()
    }

    fun add(title: String, list: Long) = save(tasks() + Task(System.currentTimeMillis(), title, list))

    /**
     * Matches by id and flips the stored flag, so a stale done value in t does not matter.
     */
    fun toggle(t: Task) = save(tasks().map { if (it.id == t.id) it.copy(done = !it.done) else it })

    fun delete(id: Long) = save(tasks().filterNot { it.id == id })

    /** Drop completed tasks in a list (ALL_ID = every list). */
    fun clearDone(list: Long) = save(
        tasks().filterNot { it.done && (list == ALL_ID || it.list == list) }
    )

    /** Tasks visible in a list. `ALL_ID` shows the tasks of every list. */
    fun tasksIn(list: Long): List<Task> =
        tasks().filter { list == ALL_ID || it.list == list }

    /** The list an id refers to, including the virtual NOW and All lists. */
    fun listFor(id: Long): TaskList? = when (id) {
        // Virtual lists are never stored, so editList and deleteList cannot change them.
        NOW_ID -> NowList
        ALL_ID -> AllList
        else -> lists().find { it.id == id }
    }
}
