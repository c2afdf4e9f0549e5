package app.carousel

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ActivityRunner
import dralalio.launcher.HomeActivity
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.theming.BackgroundTintView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ListRowsTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val scope get() = koin.get<AppScope>()

    /**
     * A bare row model: type and id form its key, and sortLabel sets its order.
     */
    class Entry(type: Int, id: Int, override val sortLabel: String, origin: EntryOrigin? = null) : CarouselItem(ItemKey(type, id), origin)

    /**
     * Counts binds and records long presses; accept decides whether a swipe is taken.
     */
    class Swipeable(scope: HostScope, private val accept: Boolean) : Item(scope, 0, 0L, 4), ListItemDelegate {
        var binds = 0
        var longPressed = false
        override fun bind(holder: ItemViewHolder) { binds++ }
        override fun onSwiped(position: Int, direction: Int) = accept
        override fun hasControls() = false
        override fun getLayoutStyle() = 0
        override fun getActionCount() = 0
        override fun onActionClick(holder: ItemViewHolder, view: View) {}
        override fun onFling(direction: Int, velocity: Int) = false
        override fun onLongPress(holder: ItemViewHolder, view: View): Boolean { longPressed = true; return true }
    }

    class Screen(scope: HostScope, parent: BaseSwipeItem?) : BaseSwipeItem(scope, ItemKey(2, 1), intArrayOf(1), true, parent)

    /**
     * Robolectric's main looper is paused, so posted work and animations run only when it is
     * advanced like this.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().also { ActivityRunner.awaitHome(it.get()) }

    // The home's list, emptied for the rows that a test adds itself
    private fun homeList(): Pair<HomeActivity, RecyclerView> {
        val home = home().get()
        val list = home.findViewById<RecyclerView>(R.id.home_list)!!
        (list.adapter as CarouselAdapter).items.clear()
        return home to list
    }

    /**
     * Waits half a second so layout and animations settle; non-text children are skipped.
     */
    private fun RecyclerView.texts(): List<String> {
        idle(500)
        return (0 until childCount).mapNotNull { (getChildAt(it) as? TextView)?.text?.toString() }
    }

    /**
     * The row models in adapter order, skipping items that are not carousel rows.
     */
    private fun RecyclerView.entries() = (0 until adapter!!.itemCount).mapNotNull { ((adapter as CarouselAdapter).items.get(it) as? CarouselRow)?.item }

    @Test
    fun homeShowsInstalledAppsInLabelOrderBuiltOnceAndFollowsTheModel() {
        // Beta is installed first, so the order checked below comes from the labels, not the
        // install order.
        ActivityRunner.installLauncherActivity(app, "com.b", "Beta", 0, -1)
        ActivityRunner.installLauncherActivity(app, "com.a", "Alpha", 0, -1)
        val home = home()
        val list = home.get().findViewById<RecyclerView>(R.id.home_list)!!
        assertEquals(listOf("Alpha", "Beta"), list.texts())
        // Child 0 is not a text row, so Alpha is child 1.
        val alpha = list.getChildAt(1)
        alpha.performClick()
        idle()
        assertEquals("Alpha", (koin.get<SessionController>().getCurrentItem() as RouteAction).route.item.label)
        // A long press on an app row is not consumed.
        assertFalse(alpha.performLongClick())

        val changed = mutableListOf<Int>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changed += positionStart }
        })
        // The swipe callback is private in ItemTouchHelper and is read by reflection.
        val swipes = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        swipes.onSwiped(list.getChildViewHolder(alpha), ItemTouchHelper.START)
        // Swiping an app row rebinds it in place: one change at position 1 and no removal.
        assertEquals(listOf(1), changed)

        val model = home.get().screen.model!!
        val edit = CoroutineScope(Dispatchers.IO).async {
            // The "gamma" sort label places it after Beta.
            model.runInBackground { it.addItem(ItemRef(0, "com.c", "com.c.Main", 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0).apply { setLabel("Gamma"); setSortLabel("gamma") }) }
        }
        // Keep the main looper running while the background edit is pending, so the updates it
        // posts get delivered.
        while (!edit.isCompleted) { idle(); Thread.sleep(2) }
        assertEquals(listOf("Alpha", "Beta", "Gamma"), list.texts())
        val entries = list.entries()
        home.destroy()
        // Destroying the activity removes its screen from the model's callbacks.
        assertFalse((model as LauncherModel).callbacks.contains(home.get().screen))
        val again = home().get().findViewById<RecyclerView>(R.id.home_list)!!
        // A second home reuses the same row model instances, so they are built once and kept by
        // the model.
        assertTrue(entries.zip(again.entries()).all { (a, b) -> a === b } && again.entries().size == 3)
    }

    private fun RecyclerView.row(position: Int): ItemViewHolder {
        idle(500)
        return findViewHolderForAdapterPosition(position) as ItemViewHolder
    }

    @Test
    fun homeListShowsSortedRowsAndPassesClicksLongClicksAndSwipes() {
        val (_, list) = homeList()
        val adapter = list.adapter as CarouselAdapter
        val clicked = mutableListOf<View>()
        val swipe = Swipeable(scope, true)
        adapter.items.add(swipe)
        adapter.items.add(LabeledTextItem(scope, R.string.error_unknown, null, true, { v: Any? -> clicked += v as View }, 4))
        adapter.items.add(CarouselRow(scope, Entry(0, 9, "Nine")))
        adapter.items.add(CarouselRow(scope, Entry(0, 2, "Two")))
        // Same key as "Nine", so it replaces that row and five adds leave four items.
        adapter.items.add(CarouselRow(scope, Entry(0, 9, "Nine again")))
        assertEquals(4, adapter.itemCount)
        // The carousel rows come first here, ordered by sort label.
        assertEquals(listOf("Two", "Nine again"), (0..1).map { (list.row(it) as LabeledTextViewHolder).textView.text.toString() })
        list.row(3).view.performClick()
        assertEquals(listOf(list.row(3).view), clicked)
        list.row(2).view.performLongClick()
        assertTrue(swipe.longPressed)
        val binds = swipe.binds
        // An accepted swipe leaves the row as it is, with no extra bind.
        adapter.onItemSwiped(list.row(2), ItemTouchHelper.LEFT)
        list.row(2)
        assertEquals(binds, swipe.binds)
        // View type 6 creates an image target.
        assertTrue(adapter.onCreateViewHolder(list, 6) is ImageTarget)
    }

    @Test
    fun rowsBindTextsHideEmptyOnesAndExpandableClickReachesDialogManager() {
        val (home, list) = homeList()
        val adapter = list.adapter as CarouselAdapter
        val item = Entry(0, 5, "Five")
        adapter.items.add(TextItem(scope, R.string.icon_pack_apply, 0, null, null, 24))
        adapter.items.add(CarouselRow(scope, item))
        adapter.items.add(LabeledTextItem(scope, R.string.error_unknown, null, false, { _: Any? -> }, 4))
        val text = list.row(1) as TextViewHolder
        assertEquals(app.getString(R.string.icon_pack_apply), text.primaryTextView.text.toString())
        // A missing secondary text hides its view.
        assertEquals(View.GONE, text.secondaryTextView.visibility)
        assertEquals(listOf("Five", app.getString(R.string.error_unknown)), listOf(0, 2).map { (list.row(it) as LabeledTextViewHolder).textView.text.toString() })
        // Clicking a carousel row opens a route for that exact item.
        list.row(0).view.performClick()
        idle(500)
        val sheet = koin.get<SessionController>().getCurrentItem() as RouteAction
        assertSame(item, sheet.route.item)
        assertTrue(home.actionButton != null)
    }

    @Test
    fun screenRegistersReloadsAndReplacesStaleRowsWithContainerServices() {
        val screen = Screen(scope, null)
        val services = listOf(screen.context, screen.prefs, screen.navigator, screen.router, screen.selection, screen.manager, screen.eventBus, screen.rules)
        // Each screen service must be the single instance bound in the container.
        val bound = listOf(koin.get<Context>(), koin.get<SharedPreferences>(), koin.get<DialogHost>(), koin.get<Router>(), koin.get<SelectionHolder>(), koin.get<AppComponents>(), koin.get<EventHub>(), koin.get<Rules>())
        services.zip(bound).forEach { (a, b) -> assertSame(b, a) }
        val stale = Entry(0, 1, "A")
        val moved = Entry(0, 2, "B", EntryOrigin(PackageKey("pkg", 0)))
        screen.children.addAll(listOf(CarouselRow(scope, stale), CarouselRow(scope, moved), CarouselRow(scope, Entry(0, 3, "C"))))
        screen.register()
        assertTrue(screen.manager.listeners.contains(screen) && screen.eventBus.subscribers.contains(screen) && screen.session.isActive)
        screen.reload()
        // Reloading twice must not duplicate rows: the adapter still holds three.
        screen.reload()
        assertSame(screen, screen.navigator.current)
        assertTrue(screen.selection.loaded)
        assertEquals(3, screen.navigator.adapter.itemCount)
        val old = screen.children.toList()
        // Rows with a stale id or a listed origin are replaced by new instances; the third row
        // stays the same object.
        screen.replaceStaleItems(listOf(stale.entryId), listOf(moved.origin!!))
        assertTrue(old[0] !== screen.children[0] && old[1] !== screen.children[1] && old[2] === screen.children[2])
        val shown = (0 until screen.navigator.adapter.itemCount).map { screen.navigator.adapter.items.get(it) }
        // Replaced rows also reach the adapter that is shown.
        assertTrue(screen.children.all { c -> shown.any { it === c } })
        val session = screen.session
        // Unregistering cancels the session and removes both registrations.
        screen.unregister()
        assertFalse(session.isActive || screen.manager.listeners.contains(screen) || screen.eventBus.subscribers.contains(screen))
    }

    @Test
    fun scrollbarHandleShowsTextOrTintedIconBubble() {
        val handle = ScrollbarHandle(app, Robolectric.buildAttributeSet().build())
        // Setting a section shows the handle and starts its fade-in, which is fully opaque after
        // 200 ms.
        handle.setCurrentSection(TextLabel("A"))
        assertEquals(View.VISIBLE, handle.visibility)
        assertTrue(handle.animator.isStarted)
        idle(200)
        assertEquals(1f, handle.alpha, 0f)
        val icon = app.getDrawable(R.drawable.ic_lotus)!!
        val label = DrawableLabel(icon, "x", 7L, null, 0, 0x08)
        // Equality ignores text, second icon and flags: labels with the same stable id 7 are
        // equal.
        assertTrue(label.secondaryIcon != null && label == DrawableLabel(icon, "y", 7L, icon, 3, 0) && label.label.toString() == "x")
        val fresh = DrawableLabel(icon, "x", 7L, icon, 3, 0x16)
        // Flags 0x16 give a new stable id, priority 2 and an empty label.
        assertTrue(fresh.stableId != 7L && fresh.priority == 2 && fresh.label.isEmpty())
        handle.setCurrentSection(label)
        handle.tintColor = Color.RED
        handle.layout(0, 0, 200, 200)
        val canvas = Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))
        handle.draw(canvas)
        // Drawing applies the tint colour to the label.
        assertEquals(Color.RED, label.lineLimit)
        val tinted = label.placeholder
        // The icon is centred horizontally, shifted by one pixel: (200 - iconSize) / 2 - 1.
        assertEquals(((200 - handle.iconSize) / 2 - 1).toInt(), tinted.bounds.left)
        handle.draw(canvas)
        // A second draw reuses the tinted placeholder instead of making a new one.
        assertSame(tinted, label.placeholder)
        handle.setCurrentSection(null)
        // A null section hides the handle but keeps its layout space.
        assertEquals(View.INVISIBLE, handle.visibility)
    }

    @Test
    fun backgroundTintFadesInCrossFadesAndFadesOut() {
        val tint = BackgroundTintView(app, null)
        tint.setBackgroundColor(Color.RED)
        tint.setShowTint(true)
        // The fade-in takes about 350 ms and ends at alpha 115 of 255.
        idle(350)
        assertEquals(Color.argb(115, 255, 0, 0), tint.tintColor)
        tint.setBackgroundColor(Color.BLUE)
        // A new colour while shown is not applied at once; it cross-fades.
        assertEquals(Color.argb(115, 255, 0, 0), tint.tintColor)
        idle(350)
        // After the cross-fade the new colour is used as given, full alpha included.
        assertEquals(Color.BLUE, tint.tintColor)
        tint.setShowTint(false)
        idle(350)
        // Fading out drops the alpha to 0 but keeps the last RGB.
        assertEquals(0x000000FF, tint.tintColor)
    }

    @Test
    fun carouselLoopCyclesTitleAndIcon() {
        val repo = ItemRepository(app, koin.get())
        val one = ItemRepository.Entry(1, "One", Color.GREEN)
        repo.store.entries[1L] = one
        repo.store.current = one
        repo.sessions.get().entries += ItemRepository.Entry(2, "Two", 0)
        val title = TextView(app)
        val icon = ImageView(app)
        val loop = CarouselLoop(View(app), title, icon, TextMeasurer(app), repo)
        val job = MainScope().launch { with(loop) { this@launch.invoke() } }
        // The loop starts asynchronously, so poll up to 300 times until the first title appears.
        repeat(300) { if (title.text.isEmpty()) { Thread.sleep(5); idle(5) } }
        val shown = mutableListOf(title.text.toString() to (icon.drawable as GradientDrawable).color!!.defaultColor)
        // Each 2300 ms step shows the next entry and then wraps back to the first.
        repeat(2) { idle(2300); shown += title.text.toString() to (icon.drawable as GradientDrawable).color!!.defaultColor }
        job.cancel()
        // An entry with colour 0 gets the grey_600 icon colour.
        assertEquals(listOf("One" to Color.GREEN, "Two" to app.getColor(R.color.grey_600), "One" to Color.GREEN), shown)
    }

    @Test
    fun coinFlipCountsFlipsAndAlternatesFacesUntilCancelled() {
        val prefs = koin.get<SharedPreferences>()
        val faces = mutableListOf<Drawable?>()
        var scope = MainScope()
        val image = object : ImageView(app) {
            // Cancels the current scope after every fourth face, ending that flip; scope is
            // reassigned later, so the second run stops on its own scope.
            override fun setImageDrawable(drawable: Drawable?) { faces += drawable; super.setImageDrawable(drawable); if (faces.size % 4 == 0) scope.cancel() }
        }
        val coin = CoinFlipCoroutine(prefs, image, Color.WHITE, LauncherApplication.from(app).themeSource)
        scope.launch { coin.flip(this) }
        idle(1000)
        // One flip adds one to the stored count.
        assertEquals(1, prefs.getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0))
        // Four or five faces are allowed because one may be set as the cancel lands; consecutive
        // faces always change drawable class.
        assertTrue(faces.size in 4..5 && faces.any { it is CoinDrawable } && faces.zipWithNext().all { (a, b) -> a!!.javaClass != b!!.javaClass })
        scope = MainScope()
        scope.launch { coin.flip(this) }
        idle(1000)
        assertEquals(2, prefs.getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0))
    }

    @Test
    fun rule_sortOrderAndEqualIds() {
        val adapter = CarouselAdapter(scope)
        val changes = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changes += positionStart }
        })
        val folder = CarouselRow(scope, Entry(2, 1, "F"))
        adapter.items.add(folder)
        adapter.items.add(CarouselRow(scope, Entry(0, 50, "App")))
        // Rows are kept in sort order, so the app row goes before the folder.
        assertSame(folder, adapter.items.get(1))
        // Re-adding an equal row sends no change.
        adapter.items.add(CarouselRow(scope, Entry(0, 50, "App")))
        assertEquals(emptyList<Int>(), changes)
        adapter.items.add(CarouselRow(scope, Entry(0, 50, "App")).apply { setSelected(true) })
        adapter.items.add(CarouselRow(scope, Entry(0, 50, "Renamed")))
        // A selection change and a label change on the same key each update position 0 in place,
        // so the count stays 2.
        assertEquals(listOf(0, 0), changes)
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun rule_swipeRefusedRefreshesRowAndExpandOnlyOnExpandableItems() {
        val (_, list) = homeList()
        val adapter = list.adapter as CarouselAdapter
        val refused = Swipeable(scope, false)
        adapter.items.add(refused)
        val binds = list.row(0).let { adapter.onItemSwiped(it, ItemTouchHelper.RIGHT); refused.binds }
        list.row(0)
        // A refused swipe rebinds the row once to undo it.
        assertEquals(binds + 1, refused.binds)
        // A holder from outside the list is ignored without throwing.
        adapter.onItemSwiped(ItemViewHolder(View(app)), ItemTouchHelper.RIGHT)
        val placeholder = CarouselRow(scope, PlaceholderItem(koin.get(), 3))
        // A placeholder row does not handle the click and opens nothing.
        assertFalse(placeholder.handleClick(ItemViewHolder(View(app)), View(app)))
        assertNull(koin.get<SessionController>().getCurrentItem())
    }

    @Test
    fun rule_emptyTextsAreHidden() {
        // View type 27 creates a text holder.
        val holder = CarouselAdapter(scope).onCreateViewHolder(FrameLayout(app), 27) as TextViewHolder
        // An empty string hides the primary text, while the secondary resource shows.
        TextItem(scope, 0, R.string.error_unknown, "", null, 16).bind(holder)
        assertEquals(View.GONE, holder.primaryTextView.visibility)
        assertEquals(View.VISIBLE, holder.secondaryTextView.visibility)
        val label = LabeledTextItem(scope, R.string.error_unknown, null, false, { _: Any? -> }, 0)
        // With flags 0 the label has no text and view type 31.
        assertTrue(label.text == null && label.viewType == 31)
    }

    @Test
    fun rule_tintAlphaKeptWhileHiddenOrTransparent() {
        val tint = BackgroundTintView(app, null)
        tint.setBackgroundColor(Color.RED)
        // While hidden, a new colour keeps alpha 0 and only its RGB changes.
        assertEquals(0x00FF0000, tint.tintColor)
        tint.setShowTint(true)
        tint.setBackgroundColor(Color.GREEN)
        // Showing alone does not raise the alpha; it stays 0 until the animation runs.
        assertEquals(0x0000FF00, tint.tintColor)
        idle(350)
        assertEquals(Color.argb(115, 0, 255, 0), tint.tintColor)
        tint.setShowTint(true)
        // Showing again while already shown does not restart the animator.
        assertFalse(tint.tintAnimator.isRunning)
    }
}
