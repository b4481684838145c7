/*
 * Routes the app between a home grid of lists, a single list and settings, and supplies the
 * add-task and category dialogs those screens open. App keeps which list is open (0 for home), a
 * settings flag and a version counter. Every screen receives a changed callback that bumps
 * version, and its remembered Store reads are keyed on version, so a Store write shows up only
 * after changed() runs. Dialogs collect and trim input and hand it to a done callback, and the
 * caller writes to the Store and removes the dialog.
 */
package org.cysarex.app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.cysarex.app.data.Store
import org.cysarex.app.data.Task
import org.cysarex.app.data.TaskList
import org.cysarex.app.data.ALL_ID
import org.cysarex.app.data.AllList
import org.cysarex.app.data.Emojis
import org.cysarex.app.data.NOW_ID
import org.cysarex.app.data.NowList

// Placeholder shown in the empty task field
private val TaskHint: @Composable () -> Unit = @Composable {
    T("Like: Water the plants", 15, color = C.Soft)
}

// Placeholder shown in the empty group field
private val GroupHint: @Composable () -> Unit = @Composable {
    T("Like: School", 15, color = C.Soft)
}

/**
 * Body of the confirmation opened from CategoryDialog's delete link.
 */
private val DeleteGroupNote: @Composable () -> Unit = @Composable {
    T("Its tasks will be deleted too, and this can't be undone.", 15)
}

@Composable
fun App() {
    val context = LocalContext.current
    // Remembered once per composition and not saved, so a recreated activity builds a new Store
    // from the context.
    val store = remember { Store(context) }
    // Saveable, so the open list and the settings flag survive recreation; listId 0L means the
    // home screen.
    var listId by rememberSaveable { mutableLongStateOf(0L) }
    var settings by rememberSaveable { mutableStateOf(false) }
    var version by remember { mutableIntStateOf(0) }
    // Enabled only off the home screen, so at home Back is not intercepted; from a list or
    // settings it returns home and bumps version so the home grid rereads the Store.
    BackHandler(enabled = listId != 0L || settings) {
        listId = 0L
        settings = false
        version++
    }
    // Looked up again when the open id or version changes; listId 0 gives null, which selects
    // HomeScreen below.
    val list = remember(listId, version) {
        if (listId == 0L) null else store.listFor(listId)
    }

    Box(Modifier.fillMaxSize().background(C.Cream).systemBarsPadding().imePadding()) {
        // settings is tested first, so it wins even if a list id is still set.
        when {
            settings -> SettingsScreen(store, version, { version++ }) {
                settings = false
                version++
            }
            list == null -> HomeScreen(store, version, { version++ }, { settings = true }) {
                listId = it
                version++
            }
            else -> ListScreen(store, list, version, { version++ }) {
                listId = 0
                version++
            }
        }
    }
}

/**
 * A 52dp circle with a plus sign; label becomes its spoken description because the visible glyph
 * alone says nothing.
 */
@Composable
fun PlusButton(label: String, color: Color = C.Maroon, onClick: () -> Unit) {
    Box(Modifier.size(52.dp).clip(CircleShape).background(color)
        .clickable(role = Role.Button, onClick = onClick)
        .semantics { contentDescription = label },
        contentAlignment = Alignment.Center) { T("+", 30, FontWeight.Bold, Color.White, lineHeightScale = 1f) }
}

@Composable
fun HomeScreen(
    store: Store,
    version: Int,
    changed: () -> Unit,
    openSettings: () -> Unit,
    open: (Long) -> Unit,
) {
    val lists = remember(version) { store.lists() }
    // All and NOW always lead the grid, before the stored lists in the order lists() returns them.
    val rows = listOf(AllList, NowList) + lists
    val tasks = remember(version) { store.tasks() }
    // Plain remember, so an open add dialog closes on recreation.
    var adding by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                T("Tasks", 28, FontWeight.Bold, C.Maroon)
                // none { !it.done } is also true when there are no tasks at all, so an empty store
                // reads All clear; three tasks with one done read 2 to do.
                T(if (tasks.none { !it.done }) "All clear" else "${tasks.count { !it.done }} to do", 14, color = C.Soft)
            }
            Box(Modifier.size(48.dp).clip(CircleShape).background(C.Chip)
                .clickable(role = Role.Button, onClick = openSettings)
                .semantics { contentDescription = "Settings" }, contentAlignment = Alignment.Center) {
                T("\u2699\uFE0F", 22, lineHeightScale = 1f)
            }
            Box(Modifier.size(10.dp))
            PlusButton("Add a task") { adding = true }
        }
        LazyVerticalGrid(columns = GridCells.Fixed(2), Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keys are list ids, so AllList, NowList and the stored lists must not share an id,
            // because the grid rejects duplicate keys.
            items(rows, key = { it.id }) { list -> HomeListItem(list, tasks, open) }
        }
    }
    // Offers NowList and the stored lists but not AllList; the caller closes the dialog and bumps
    // the version after saving.
    if (adding) AddDialog(listOf(NowList) + lists, null, { adding = false }) { text, id ->
        store.add(text, id)
        adding = false
        changed()
    }
}

/** A home card in the list's colour: emoji, name and the count of its tasks still to do. */
@Composable
fun HomeListItem(list: TaskList, tasks: List<Task>, open: (Long) -> Unit) {
    // The All card counts every open task, other cards only their own; with one open task in list
    // 3 and one in list 5, All shows 2 and list 3 shows 1.
    val count = tasks.count { !it.done && (list.id == ALL_ID || it.list == list.id) }
    // The whole card is the tap target, and list.col is passed to Card.
    Card(Modifier.clickable(role = Role.Button, onClick = OpenListAction(open, list)), list.col) {
        T(list.emoji, 22, lineHeightScale = 1f)
        Column(Modifier.weight(1f)) {
            T(list.name, 16, FontWeight.Bold, Color.White)
            T("$count", 14, color = Color.White)
        }
    }
}

/**
 * Shared by both dialogs' text fields so they get the same Ink text, Card background and Maroon
 * focus border.
 */
@Composable
fun fieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = C.Ink, unfocusedTextColor = C.Ink,
    focusedContainerColor = C.Card, unfocusedContainerColor = C.Card,
    cursorColor = C.Maroon, focusedBorderColor = C.Maroon, unfocusedBorderColor = C.Line)

/**
 * A non-null fixed list hides the list picker and names that list in the title.
 */
@Composable
fun AddDialog(
    lists: List<TaskList>,
    fixed: TaskList?,
    close: () -> Unit,
    done: (String, Long) -> Unit,
) {
    // Starts empty each time the caller shows the dialog again, since closing removes it from
    // composition.
    var text by remember { mutableStateOf("") }
    // Preselects the fixed list, else the first list with a positive id, else NOW_ID; done()
    // receives whatever id is selected, including NOW_ID.
    val id = remember { mutableLongStateOf(fixed?.id ?: lists.firstOrNull { it.id > 0 }?.id ?: NOW_ID) }
    val focus = remember { FocusRequester() }
    // Runs once when the dialog appears; runCatching swallows the exception requestFocus throws if
    // the field is not attached yet.
    LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
    // Shared by the Add button and the keyboard Done action; blank text is ignored and the dialog
    // stays open, while other text is trimmed, so "  Feed cat " arrives as "Feed cat". Closing is
    // up to done().
    fun attempt() {
        if (text.isNotBlank()) done(text.trim(), id.longValue)
    }

    AlertDialog(
        onDismissRequest = close,
        confirmButton = { Pill("Add", ::attempt, height = 44.dp) },
        dismissButton = { Pill("Cancel", close, selected = false, height = 44.dp) },
        title = { T(if (fixed == null) "Add a task" else "Add to ${fixed.name}", 20, FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Input is cut to 80 characters, so a pasted 100-character line keeps its first
                // 80.
                OutlinedTextField(text, { text = it.take(80) }, Modifier.fillMaxWidth().focusRequester(focus),
                    textStyle = TextStyle(C.Ink, 16.sp, fontFamily = Lexend),
                    placeholder = TaskHint,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { attempt() }), singleLine = true, colors = fieldColors())
                // AddDialogChoices gets the same id state that attempt() reads.
                if (fixed == null) FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)) { AddDialogChoices(lists, id) }
            }
        }, containerColor = C.Cream)
}

/**
 * A null list means create with an empty name, otherwise edit with fields prefilled from list;
 * done receives the emoji first and the trimmed name second.
 */
@Composable
fun CategoryDialog(
    list: TaskList?,
    close: () -> Unit,
    delete: (() -> Unit)? = null,
    done: (String, String) -> Unit,
) {
    var name by remember { mutableStateOf(list?.name.orEmpty()) }
    // New categories start on the first entry of Emojis.
    val emoji = remember { mutableStateOf(list?.emoji ?: Emojis.first()) }
    var confirm by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = close,
        confirmButton = { Pill(if (list == null) "Add" else "Save", { if (name.isNotBlank()) done(emoji.value, name.trim()) }, height = 44.dp) },
        dismissButton = { Pill("Cancel", close, selected = false, height = 44.dp) },
        title = { T(if (list == null) "New category" else "Edit category", 20, FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(name, { name = it.take(24) }, Modifier.fillMaxWidth(),
                    textStyle = TextStyle(C.Ink, 16.sp, fontFamily = Lexend),
                    placeholder = GroupHint,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                    singleLine = true, colors = fieldColors())
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // CategoryEmojiChoices shares the emoji state read by the confirm button.
                    CategoryEmojiChoices(emoji)
                }
                // The link only raises confirm; nothing is deleted until the second dialog.
                if (delete != null) T("Delete this category", 14, color = C.Rust, modifier = Modifier.clickable(role = Role.Button) { confirm = true }.padding(vertical = 8.dp))
            }
        }, containerColor = C.Cream)
    // Shown on top of the edit dialog; Delete hides it before calling delete, and closing the edit
    // dialog is left to that callback.
    if (confirm && list != null && delete != null) AlertDialog(
        onDismissRequest = { confirm = false },
        confirmButton = { Pill("Delete", { confirm = false; delete() }, height = 44.dp) },
        dismissButton = { Pill("Keep", { confirm = false }, selected = false, height = 44.dp) },
        title = { T("Delete ${list.name}?", 18, FontWeight.Bold) },
        text = DeleteGroupNote,
        containerColor = C.Cream)
}
