package app.carousel

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.theming.BackgroundTintView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = LauncherApplication::class)
class ListRowsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("list_test", 0)
    private val appScope = AppScope(context)
    private val navigator = DialogHost(CarouselAdapter(appScope))
    private val dispatched = mutableListOf<CarouselItem>()

    class Row(scope: HostScope, private val carousel: CarouselItem) : Item(scope, 27, 0L, 4), CarouselAware, ItemHolder {
        override fun bind(holder: ItemViewHolder) {}
        override fun getCarouselItem() = carousel
        override fun getItem() = carousel
    }

    class Screen(scope: HostScope) : BaseSwipeItem(scope, ItemKey(2, 1), intArrayOf(1), true, null)

    @Before
    fun setUp() {
        stopKoin()
        val sessions = object : SessionController by DialogManagerImpl(context, Analytics(prefs), CoroutineScope(Dispatchers.Unconfined)) {
            override fun dispatchEvent(item: CarouselItem, trackEvent: Boolean) {
                dispatched += item
            }
        }
        startKoin {
            modules(module {
                single<Context> { context }
                single<SharedPreferences> { prefs }
                single { AppComponents() }
                single { EventHub() }
                single { SelectionHolder() }
                single { navigator }
                single { Router(get()) }
                single<SessionController> { sessions }
                single { Rules { scope, item -> Row(scope, item) } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun adapterSortsBindsAndClicksRows() {
        val clicked = mutableListOf<View>()
        val adapter = CarouselAdapter(appScope)
        val labeled = LabeledTextItem(appScope, R.string.error_unknown, null, true, { v: Any? -> clicked += v as View }, 4)
        adapter.items.add(labeled)
        adapter.items.add(TextItem(appScope, 0, 0, "Title", null, 6))
        assertEquals(2, adapter.itemCount)
        assertEquals(27, adapter.getItemViewType(0))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 800)
        }
        val text = list.findViewHolderForAdapterPosition(0) as TextViewHolder
        assertEquals("Title", text.primaryTextView.text.toString())
        assertEquals(View.GONE, text.secondaryTextView.visibility)
        val row = list.findViewHolderForAdapterPosition(1) as LabeledTextViewHolder
        assertEquals(context.getString(R.string.error_unknown), row.textView.text.toString())
        row.view.performClick()
        assertEquals(1, clicked.size)
        assertSame(labeled, adapter.getItemForHolder(row))
    }

    @Test
    fun expandableRowGoesToDialogManagerAndFlagsToggle() {
        val carousel = object : CarouselItem(ItemKey(0, 5)) {}
        val row = Row(appScope, carousel)
        assertTrue(row.handleClick(ItemViewHolder(FrameLayout(context)), View(context)))
        assertEquals(listOf<CarouselItem>(carousel), dispatched)
        row.setSelected(true)
        assertEquals(3, row.flags)
        row.setExpanded(false)
        assertEquals(2, row.flags)
        assertTrue(row.isSameAs(Row(appScope, carousel).apply { flags = 2 }))
    }

    @Test
    fun screenRegistersReloadsAndReplacesStaleRows() {
        val manager = org.koin.core.context.GlobalContext.get().get<AppComponents>()
        val hub = org.koin.core.context.GlobalContext.get().get<EventHub>()
        val carousel = object : CarouselItem(ItemKey(0, 7)) {}
        val screen = Screen(appScope)
        screen.children.add(Row(appScope, carousel))
        screen.register()
        assertTrue(manager.listeners.contains(screen) && hub.subscribers.contains(screen))
        screen.reload()
        assertSame(screen, navigator.current)
        assertEquals(1, navigator.adapter.itemCount)
        val old = screen.children[0]
        screen.replaceStaleItems(listOf(carousel.entryId), emptyList())
        assertNotSame(old, screen.children[0])
        assertSame(screen.children[0], navigator.adapter.items.get(0))
        val session = screen.session
        screen.unregister()
        assertFalse(session.isActive || manager.listeners.contains(screen) || hub.subscribers.contains(screen))
    }

    @Test
    fun viewsTintScrollbarAndLabels() {
        val tint = BackgroundTintView(context, null)
        tint.setBackgroundColor(Color.RED)
        assertEquals(0x00FF0000, tint.tintColor)
        tint.setShowTint(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(115, Color.alpha(tint.tintColor))
        val handle = ScrollbarHandle(context, null)
        handle.setCurrentSection(TextLabel("A"))
        assertEquals(View.VISIBLE, handle.visibility)
        handle.setCurrentSection(null)
        assertEquals(View.INVISIBLE, handle.visibility)
        val icon = context.getDrawable(R.drawable.ic_lotus)!!
        val a = DrawableLabel(icon, "x", 1L, null, 0, 0x0c)
        val b = DrawableLabel(icon, "x", 1L, null, 0, 0x0c)
        assertTrue(a != b && a.secondaryIcon != null && a.label.toString() == "x")
    }
}
