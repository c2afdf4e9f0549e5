/*
 * Feeds a RecyclerView from a SortedList of Item objects kept in compareTo order, and turns each
 * list change into the matching adapter notification. Each item gives its own view type and binds
 * itself to an ItemViewHolder, which the ItemViewHolder companion creates with this adapter passed
 * in. Swipe handling and holder lookup both map the holder's binding position back onto the sorted
 * list.
 */
package app.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import kotlin.jvm.internal.Intrinsics;

public class CarouselAdapter extends RecyclerView.Adapter implements SelectionListener, MoveListener {

   public final AppScope host;
   public final SortedList<Item> items;

   public CarouselAdapter(AppScope host) {
       // SortedList uses compare to place each item, areItemsTheSame (same id) to tell whether an
       // added item replaces an existing one, and areContentsTheSame to decide whether onChanged
       // fires.
       this.items = new SortedList<Item>(Item.class, new SortedList.Callback() {
        @Override
        public int compare(Object o1, Object o2) {
            Item first = (Item) o1;
            Item second = (Item) o2;
            return first.compareTo(second);
        }
        @Override public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }
        @Override public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
        @Override public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }
        @Override public void onChanged(int position, int count) {
            // A null payload makes RecyclerView rebind the whole row instead of doing a partial
            // update.
            notifyItemRangeChanged(position, count, null);
        }
        @Override public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((Item) oldItem).isSameAs((Item) newItem);
        }
        @Override public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Item first = (Item) oldItem;
            Item second = (Item) newItem;
            return first.id == second.id;
        }
    });
       this.host = host;
   }

    @Override public final void bindClickListener(ItemViewHolder holder, View clickView) {
        clickView.setOnClickListener(new ClickListener(this, holder, 2));
    }

    @Override public final void bindLongClickListener(ItemViewHolder holder, View clickView) {
        clickView.setOnLongClickListener(new LongClickListener(holder, this));
    }

    /**
     * The recycle, attach and detach hooks do no cleanup or tracking.
     */
    @Override public final void onViewRecycled(RecyclerView.ViewHolder holder) {}
    @Override public final void onViewAttached(ItemViewHolder holder) {}
    @Override public final void onViewDetached(ItemViewHolder holder) {}

    @Override
    public final int getItemViewType(int position) {
        // Because the type comes from the item, onCreateViewHolder receives that item's own
        // viewType.
        return items.get(position).viewType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final Item item = items.get(position);
        item.bind(viewHolder);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.Companion.create(this, parent, viewType);
    }

    @Override public final void onItemSwiped(ItemViewHolder holder, int direction) {
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION means the holder no longer maps to an adapter slot, so the swipe is ignored.
        if (position != RecyclerView.NO_POSITION) {
            Item item = items.get(position);
            // The result is boxed, so a null item yields null, which is not FALSE. Only an
            // explicit false triggers a rebind: onSwiped returning false at position 3 calls
            // notifyItemChanged(3).
            if (Intrinsics.areEqual(item == null ? null
                    : Boolean.valueOf(item.onSwiped(position, direction)), Boolean.FALSE)) {
                notifyItemChanged(position);
            }
        }
    }

    @Override public final void onFocusChanged(ItemViewHolder holder, boolean hasFocus) {}

    /**
     * Items are never selectable and every move is refused, so selection and drag requests have no
     * effect.
     */
    @Override public final boolean isSelectable(Item item) { return false; }

    @Override public final boolean canMove(int fromPosition, int toPosition) { return false; }

    @Override public final Item getItemForHolder(RecyclerView.ViewHolder holder) {
        final int position = holder.getBindingAdapterPosition();
        // This guards against a stale position past the end after removals. For example, position
        // 4 with four items returns null instead of throwing.
        if (position == RecyclerView.NO_POSITION || position >= items.size()) return null;
        return items.get(position);
    }

}
