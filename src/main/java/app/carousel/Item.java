/*
 * Base class for a list row whose identity is its id: equals and hashCode use only id, while
 * compareTo orders rows by position and then by id. Each row gets its Context from Koin when it is
 * built. It gets a SessionController lazily, through ItemScopeInitializer, on first use. The flags
 * field drives display state, and bindVisibility calls the subclass's bind only for expanded rows.
 */
package app.carousel;

import android.content.Context;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public abstract class Item implements KoinComponent, Comparable {

    public static final Companion Companion = new Companion(null);

    public final long id;

    public final int viewType;

    public final HostScope scope;

    public final Context context;

    // Bit 1 marks the item as expanded, bit 2 as selected.
    public int flags;

    // The row's place in the list that the navigator shows; rows sort by it, then by id.
    public int position;

    /**
     * This is a synchronized lazy value: the first getValue resolves the SessionController, and
     * later calls reuse it.
     */
    public final Lazy lazyDelegate;

    public BaseLabelItem baseLabel() {
        return BaseLabelItem.defaultInstance;
    }

    public abstract void bind(ItemViewHolder holder);

    /**
     * Returns true only for a CarouselAware item whose carousel item is expandable, after
     * dispatching that item with true to the controller. Every other item returns false and leaves
     * the click unhandled.
     */
    public boolean handleClick(ItemViewHolder holder, View view) {
        Item item = this;
        if (item instanceof CarouselAware) {
            CarouselItem carel = ((CarouselAware) item).getCarouselItem();
            if (!carel.isExpandable()) {
                return false;
            }
            ((SessionController) this.lazyDelegate.getValue()).dispatchEvent(carel, true);
            return true;
        }
        return false;
    }

    public boolean isExpandable() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean onSwiped(int position, int direction) {
        return false;
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for a non-Item. For example, positions 3 and 5 give a
        // negative result, while equal positions fall back to the ids. The result is zero only
        // when position and id both match.
        Item item = (Item) other;
        return position != item.position ? Integer.compare(position, item.position) : Long.compare(id, item.id);
    }

    /**
     * Compares flags and viewType but never id, so two distinct rows in the same state count as
     * the same.
     */
    public boolean isSameAs(Item other) {
        return other.getFlags() == getFlags()
                && other.viewType == viewType;
    }

    public  final void bindVisibility(ItemViewHolder holder) {
        boolean expanded = this.isExpanded();
        // Visibility is changed only when it differs from the wanted state. Collapsed rows become
        // INVISIBLE, so they keep their layout space.
        if(expanded != (holder.view.getVisibility() == View.VISIBLE))
            holder.view.setVisibility(expanded ? View.VISIBLE:View.INVISIBLE);

        if (expanded) {
            bind(holder);
        }
    }

    public boolean isExpanded() {
        return (getFlags() & 1) == 1;
    }

    public void onBindView(ItemViewHolder holder, View recycled) {

    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Item)) {
            return false;
        } else {
            return this.id == ((Item) other).id;
        }
    }

    @Override
    public final int hashCode() {
        return Long.valueOf(this.id).hashCode();

    }

    public int getSpanSize() {
        return 0;
    }

    public boolean acceptsRange(int startIndex, int endIndex) {
        return false;
    }

    public Item(HostScope scope, int viewType, long id) {
        this.scope = scope;
        this.viewType = viewType;
        this.id = id;
        KoinComponent component = this;
        Object resolved = (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        this.context = (Context) resolved;
        this.lazyDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ItemScopeInitializer(this, null, null));
        // New items start with bit 1 set, so they begin expanded and bindVisibility binds them.
        this.flags = 1;
    }

    // When bit 4 of the mask is set, no id was passed and a fresh one is taken.
    public Item(HostScope scope, int viewType, long id, int defaultsMask) {
        this(scope, viewType, (defaultsMask & 4) != 0 ? IdProvider.nextId() : id);
    }

    public void setExpanded(boolean value) {
        // Masking with -2 clears only bit 1 before the new value is ORed in. For example, flags 3
        // set to false becomes 2, and the selection is kept.
        setFlags(getFlags() & -2 | (value ? 1 : 0));
    }

    public final void setSelected(boolean value) {
        // Uses the same pattern with -3, which clears only the selected bit. For example, flags 1
        // set to true becomes 3.
        setFlags(getFlags() & -3 | (value ? 2 : 0));
    }

    @Override
    public String toString() {
        return new StringBuilder("Hsi(").append(this.viewType).append(", id=").append(this.id).append(')').toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
