/*
 * Abstract carousel list item that fetches its collaborators from Koin on first use and ties
 * itself into selection, navigation and event delivery. register() may hand the item to the
 * manager for tracking, depending on its ids and attached flag. It then opens a coroutine session
 * on the main dispatcher and subscribes to the event hub. unregister() cancels that session and
 * undoes both steps, so register must run first. reload() publishes selection state, opens the
 * item through the router and gives its children to the navigator; identity rests on itemKey.
 */
package app.carousel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExceptionsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public abstract class BaseSwipeItem extends ListItemBase implements KoinComponent, EventHub.EventListener {
    /**
     * Null until register() assigns a fresh MainScope; unregister() passes it to cancel.
     */
    public CoroutineScope session;
    public boolean active;
    public final HostScope owner;
    public final ItemKey itemKey;
    public final BaseSwipeItem parent;
    /**
     * Each delegate runs its resolver once, under a lock, on the first getter call and caches the
     * instance; this item is the KoinComponent looked up from, with no qualifier or parameters.
     */
    public final Lazy context$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ContextResolver(this, null, null));
    public final Lazy prefs$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PrefsResolver(this, null, null));
    public final Lazy navigator$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new NavigatorResolver(this, null, null));
    public final Lazy router$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RouterResolver(this, null, null));
    public final Lazy selection$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SelectionResolver(this, null, null));
    public final Lazy manager$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ManagerResolver(this, null, null));
    public final Lazy eventBus$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new EventBusResolver(this, null, null));
    public final Lazy rules$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RulesResolver(this, null, null));
    /**
     * Starts empty; replaceStaleItems() overwrites entries by index and reload() hands the list to
     * the navigator.
     */
    public List<Item> children = new ArrayList<>(0);
    public final boolean clickable = true;
    /**
     * Published as the navigator state by updateSelection() when this item has a parent.
     */
    public List<ListEvents.Listener> listeners = EmptyList.INSTANCE;
    public final boolean enabled = true;

    public BaseSwipeItem(HostScope hostScope, ItemKey itemKey, int[] ids, boolean attached, BaseSwipeItem parent) {
        super(ids, attached);
        this.owner = hostScope;
        this.itemKey = itemKey;
        this.parent = parent;
    }

    /**
     * Bits 1 and 2 of defaultsMask have no effect; hostScope and itemKey always pass through, and
     * hostScope.defaultParent is read only when bit 16 is set.
     */
    public BaseSwipeItem(HostScope hostScope, ItemKey itemKey, int[] ids, boolean attached, BaseSwipeItem parent, int defaultsMask) {
        // Bits of defaultsMask pick defaults: 4 gives an empty id array, 8 gives false, 16 takes the parent
        // from hostScope.defaultParent. For example, defaultsMask = 20 defaults both the ids and the parent.
        this(hostScope, itemKey, (defaultsMask & 4) != 0 ? new int[0] : ids, (defaultsMask & 8) != 0 ? false : attached, (defaultsMask & 16) != 0 ? hostScope.defaultParent.get() : parent);
    }

    public final Context getContext() {
        return (Context) this.context$delegate.getValue();
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs$delegate.getValue();
    }

    public final EventHub getEventBus() {
        return (EventHub) this.eventBus$delegate.getValue();
    }

    public final DialogHost getNavigator() {
        return (DialogHost) this.navigator$delegate.getValue();
    }

    public final Router getRouter() {
        return (Router) this.router$delegate.getValue();
    }

    public final SelectionHolder getSelection() {
        return (SelectionHolder) this.selection$delegate.getValue();
    }

    public final Rules getRules() {
        return (Rules) this.rules$delegate.getValue();
    }

    /**
     * Intrinsics.areEqual calls equals, so any item holding the identical itemKey object counts as
     * in use, not just this instance.
     */
    public final boolean isInUse() {
        return Intrinsics.areEqual(getNavigator().getCurrent(), this);
    }

    /**
     * The holder is refreshed on every call, but the state changes below run only while this item
     * is the navigator's current one.
     */
    public final void updateSelection() {
        getSelection().refresh();
        if (!isInUse()) {
            return;
        }
        SelectionHolder selection = getSelection();
        Objects.requireNonNull(selection);
        // A root item publishes pending once and marks it loaded, so later root calls skip it; a
        // child records itself as current and clears loaded, which makes the next root call
        // publish pending again.
        if (this.parent == null) {
            if (!selection.loaded) {
                // setValue is skipped when the stored value already equals the new one.
                if (!Intrinsics.areEqual(selection.navigatorState.getValue(), selection.pending)) {
                    selection.navigatorState.setValue(selection.pending);
                }
                selection.loaded = true;
            }
        } else {
            selection.current = this;
            selection.loaded = false;
            if (!Intrinsics.areEqual(selection.navigatorState.getValue(), listeners)) {
                selection.navigatorState.setValue(listeners);
            }
        }
    }

    public void deactivate() {
        this.active = false;
    }

    public final AppComponents getManager() {
        return (AppComponents) this.manager$delegate.getValue();
    }

    public final CoroutineScope getSession() {
        return this.session;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * A child asks whether navigation to its parent is possible; a root item asks whether the
     * navigator can navigate at all.
     */
    public boolean isNavigable() {
        if (this.parent != null) {
            return getNavigator().canNavigateTo(this.parent);
        }
        return getNavigator().canNavigate();
    }

    /**
     * The hooks below do nothing or return false or null until a subclass overrides them.
     */
    public boolean shouldHideButton(FloatingActionButton floatingActionButton, float f) {
        return false;
    }

    public boolean shouldRefresh() {
        return false;
    }

    public void unbindButton(FloatingActionButton floatingActionButton) {
    }

    public boolean canMove(int i, int i2) {
        return false;
    }

    public Drawable getIcon() {
        return null;
    }

    public Footer getFooter() {
        return null;
    }

    @Override
    public void onItemChanged() {
    }

    @Override
    public void onUsageDataChanged(BluetoothDeviceSource source, List<? extends CarouselItem> list, List<? extends CarouselItem> list2, Collection<? extends CarouselItem> collection, Collection<? extends CarouselItem> collection2, boolean z) {
    }

    public void bindButton(FloatingActionButton floatingActionButton) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Keys are compared by reference, so items holding distinct but equal ItemKey objects are
        // unequal, while instances of different subclasses with the same key are equal; hashCode
        // uses the same key, so equal items hash alike.
        if (obj instanceof BaseSwipeItem) {
            return this.itemKey == ((BaseSwipeItem) obj).itemKey;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.itemKey);
    }

    @Override
    public String toString() {
        return new StringBuilder("Ls(").append(this.itemKey).append(')').toString();
    }

    public void register() {
        // Tracked by the manager unless the id array is empty and the item is not attached
        if (!((this.ids != null && this.ids.length == 0) && !this.attached)) {
            getManager().track(this);
        }
        this.session = CoroutineScopeKt.MainScope();
        getEventBus().subscribers.add(this);
    }

    /**
     * updateSelection() runs before router.open(this), so its in-use check sees the navigator's
     * current item as it was before this open.
     */
    public void reload() {
        updateSelection();
        getRouter().open(this);
        getNavigator().setItems(this.children, true);
    }

    /**
     * Each child whose entryId is in staleIds or whose origin is in staleOrigins is recreated in place by the
     * rules. The navigator is told about the change only if this item was in use when the scan
     * began.
     */
    public final void replaceStaleItems(List<EntryId> staleIds, List<EntryOrigin> staleOrigins) {
        boolean isInUse = isInUse();
        // set() never changes the size, so reading it once still covers every child.
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            Item item = this.children.get(i);
            // Children that are not ItemHolder instances are left untouched.
            if (item instanceof ItemHolder) {
                CarouselItem carouselItem = ((ItemHolder) item).getItem();
                // Example: with staleIds [A] and a child at index 3 whose entryId is A, index 3
                // receives the recreated holder and, if this item was in use, the navigator is
                // notified for position 3.
                if (staleIds.contains(carouselItem.entryId) || staleOrigins.contains(carouselItem.origin)) {
                    this.children.set(i, getRules().recreate(this.owner, (ItemHolder) item));
                    if (isInUse) {
                        getNavigator().notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onEvent(EventHub eventHub) {
    }

    @Override
    public void onEventBus(EventHub eventHub) {
    }

    public void unregister() {
        // Cancels the session with a CancellationException whose message embeds itemKey, then
        // unsubscribes and untracks; untrack runs even for an item that register() did not track.
        CoroutineScopeKt.cancel(getSession(), ExceptionsKt.CancellationException(new StringBuilder("AQb/wh61duYceEYBbp8[").append(this.itemKey).append("] KQL52A+yavEr").toString(), null));
        getEventBus().subscribers.remove(this);
        getManager().untrack(this);
    }
}
