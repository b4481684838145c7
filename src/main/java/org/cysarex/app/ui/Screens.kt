/*
 * Builds two Compose screens on top of a Store: one shows a single list's tasks, open ones first
 * and then done ones, and the other manages categories. Both screens take a version counter and
 * key their remembered Store reads on it, so those reads run again only when version changes.
 * Every Store mutation is followed by changed(), so a refresh depends on changed() leading to a
 * new version. Dialogs are driven by local state (showAdd, removing, adding, editing), and that
 * state is cleared before changed() is called.
 */
package org.cysarex.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.cysarex.app.data.Store
import org.cysarex.app.data.Task
import org.cysarex.app.data.TaskList
import org.cysarex.app.data.ALL_ID
import org.cysarex.app.data.NOW_ID
import org.cysarex.app.data.NowList

/**
 * Bold 18, larger than the size 15 hints and notes.
 */
private val RemoveTaskTitle: @Composable () -> Unit = @Composable {
    T("Remove this task?", 18, FontWeight.Bold)
}

@Composable fun ListScreen(store: Store, list: TaskList, version: Int, changed: () -> Unit, back: () -> Unit) {
    val tasks = remember(version) { store.tasksIn(list.id) }
    // emojiOf maps each list id, including NowList's, to its emoji. It is used only in the All
    // view, where each task row is prefixed with its category's emoji.
    val lists = remember(version) { store.lists() + NowList }
    val emojiOf = remember(version) { lists.associate { it.id to it.emoji } }
    val isAll = list.id == ALL_ID
    // The two filters split tasks into disjoint sets, so each id appears only once in the
    // LazyColumn, as its item keys require. Open tasks are ordered by ascending id, while done
    // tasks keep the order tasksIn returned.
    val openTasks = tasks.filter { !it.done }.sortedBy { it.id }
    val doneTasks = tasks.filter { it.done }
    var showAdd by remember { mutableStateOf(false) }
    // removing holds the task whose title was tapped, and a non-null value shows the confirm
    // dialog below.
    var removing by remember { mutableStateOf<Task?>(null) }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            BackButton(back)
            T("${list.emoji} ${list.name}", 22, FontWeight.Bold, list.col, Modifier.weight(1f))
            PlusButton("Add a task", list.col) { showAdd = true }
        }
        // The hint appears only when the list has no tasks at all, including done ones. The NOW
        // list gets its own wording.
        if (tasks.isEmpty()) T(if (list.id == NOW_ID) "Put the urgent things here. Tap + to add one." else "Nothing here yet. Tap + to add a task.", 15, color = C.Soft)
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(openTasks, key = { it.id }) { TaskRow(it, list.col, if (isAll) emojiOf[it.list] else null, { store.toggle(it); changed() }) { removing = it } }
            if (doneTasks.isNotEmpty()) {
                // This header, with its clear action, is emitted only when at least one done task
                // exists.
                item { Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) { T("Done", 13, FontWeight.Bold, C.Soft); Spacer(Modifier.width(12.dp)); T("Clear done tasks", 14, FontWeight.Bold, C.Rust, Modifier.clickable(role = Role.Button) { store.clearDone(list.id); changed() }) } }
                items(doneTasks, key = { it.id }) { TaskRow(it, list.col, if (isAll) emojiOf[it.list] else null, { store.toggle(it); changed() }) { removing = it } }
            }
        }
    }
    // The picker offers NOW first, then the store's lists. On the All view no list is preselected.
    if (showAdd) AddDialog(listOf(NowList) + store.lists(), if (isAll) null else list, { showAdd = false }, { text, listId -> store.add(text, listId); showAdd = false; changed() })
    // Removal always goes through this confirmation. Dismissing and tapping Keep both just clear
    // removing without touching the Store.
    removing?.let { task -> AlertDialog(onDismissRequest = { removing = null }, confirmButton = { Pill("Remove", { store.delete(task.id); removing = null; changed() }, height = 44.dp) }, dismissButton = { Pill("Keep", { removing = null }, selected = false, height = 44.dp) }, title = RemoveTaskTitle, text = { T(task.title, 15) }, containerColor = C.Cream) }
}

/**
 * Splits a task row into two tap targets: the circle area toggles done through check, and the
 * title area asks for removal through remove. emoji is non-null only when the caller is showing
 * the All view.
 */
@Composable fun TaskRow(t: Task, color: Color, emoji: String?, check: () -> Unit, remove: () -> Unit) {
    Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(if (t.done) C.Chip else C.Card).padding(horizontal = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The 52dp box gives a larger touch target than the 28dp circle inside it. Its spoken
        // description flips with the task's done state.
        Box(Modifier.size(52.dp).clickable(role = Role.Checkbox, onClick = check).semantics { contentDescription = if (t.done) "Mark not done" else "Mark done" }, contentAlignment = Alignment.Center) {
            // A done task gets a circle filled with the list colour and a white check, while an
            // open task gets only a coloured ring.
            Box(Modifier.size(28.dp).clip(CircleShape).background(if (t.done) color else Color.Transparent).border(2.5.dp, color, CircleShape), contentAlignment = Alignment.Center) { if (t.done) T("✓", 16, FontWeight.Bold, Color.White, lineHeightScale = 1f) }
        }
        val label = if (emoji != null) "$emoji  ${t.title}" else t.title
        T(label, 16, color = if (t.done) C.Soft else C.Ink, modifier = Modifier.weight(1f).clickable(role = Role.Button, onClick = remove).padding(horizontal = 4.dp, vertical = 14.dp))
    }
}

@Composable fun SettingsScreen(store: Store, version: Int, changed: () -> Unit, back: () -> Unit) {
    // Unlike ListScreen, NowList is not appended here, so NOW and All never show up as editable
    // categories.
    val lists = remember(version) { store.lists() }
    var editing by remember { mutableStateOf<TaskList?>(null) }
    var adding by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) { BackButton(back); T("Settings", 22, FontWeight.Bold, C.Maroon) }
        T("CATEGORIES", 12, FontWeight.Bold, C.Soft, Modifier.padding(top = 8.dp))
        lists.forEach { list -> Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(C.Card).clickable(role = Role.Button) { editing = list }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) { T("${list.emoji}  ${list.name}", 16, FontWeight.Medium, modifier = Modifier.weight(1f)); T("Edit", 14, color = C.Soft) } }
        Pill("+ Add a category", { adding = true }, Modifier.fillMaxWidth(), false, 48.dp)
        T("All and NOW are always on page 1. NOW is for urgent tasks; All shows everything still to do.", 13, color = C.Soft)
    }
    // Adding passes no list and no delete callback, so the same dialog serves both creating and
    // editing.
    if (adding) CategoryDialog(null, { adding = false }, null) { e, n -> store.addList(e, n); adding = false; changed() }
    // Editing copies the list with the new emoji and name, keeping its id, so its tasks stay
    // attached to it.
    editing?.let { list -> CategoryDialog(list, { editing = null }, { store.deleteList(list.id); editing = null; changed() }) { e, n -> store.editList(list.copy(emoji = e, name = n)); editing = null; changed() } }
}
