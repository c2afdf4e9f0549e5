/*
 * Dispatches on an integer code fixed at construction: each case casts the single target object to
 * the type it needs and runs one action on it. The id and the target's type must agree, or the
 * cast throws a ClassCastException. Any id outside 0 to 14 falls to the default case, which treats
 * the target as a View.
 */
package app.carousel;

import android.animation.Animator;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/** Runs one of several actions on {@link #target}, picked by {@link #id}. */
public final class SwitchRunnable implements Runnable {

    /**
     * Selects the switch case in run and never changes after construction.
     */
    public final int id;
    /**
     * Must be an instance of whatever type the case chosen by id casts it to.
     */
    public final Object target;

    public SwitchRunnable(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(id) {
            case 0:
                ((Toolbar) this.target).showOverflowMenu();
                break;
            case 1:
                ((androidx.emoji2.text.EmojiCompat) target).load();
                break;
            case 2:
                TransactionRequest request = (TransactionRequest) this.target;
                ItemActive itemActive = request.callback;
                // Reports a fixed success text with an empty list, whatever the request holds.
                itemActive.onResult("TRANSACTION SUCCESSFUL", Collections.emptyList());
                break;
            case 3:
                final LookupResult r = ((LookupResult) target);
                r.callback.onResult(r.iconBytes, r.extras);
                break;
            case 4:
                final ScheduledUpdate scheduledUpdate = (ScheduledUpdate) this.target;
                scheduledUpdate.target.update();
                break;
            case 5:
                ((PendingRefresh) this.target).perform();
                break;
            case 6:
                final FocusRequest focusRequest = (FocusRequest) this.target;
                // Focus is requested only while the gate is open; otherwise the case does nothing.
                if (focusRequest.gate.isOpen()) {
                    focusRequest.view.requestFocus();
                }
                break;
            case 7:
                ((Animator) this.target).start();
                break;
            case 8:
                final DialogHost dialogHost = (DialogHost) this.target;
                ArrayList<ItemPosition> list = new ArrayList<>();
                // Gathers the positions of keyed items whose key is pending, over every item of
                // every page.
                for (CarouselPage page : dialogHost.session.carousel.getPages()) {
                    for (CarouselItem item : page) {
                        // A null item throws here before the instanceof check could skip it.
                        Objects.requireNonNull(item);
                        if (item instanceof KeyedCarouselItem) {
                            ItemKey key = item.key;
                            if (dialogHost.pendingKeys.contains(key)) {
                                // For example, a packed value of 0x03000005 yields ItemPosition(5,
                                // 3).
                                int packed = page.packedPosition;
                                // low 24 bits and top 8 bits of the page's packed position
                                list.add(new ItemPosition(0xffffff & packed, packed >>> 24));
                            }
                        }
                    }
                }
                // Both sheets get the same pending keys and the same position list.
                dialogHost.primarySheet().applySelection(dialogHost.pendingKeys, list);
                dialogHost.secondarySheet().applySelection(dialogHost.pendingKeys, list);
                // Clearing runs only after both sheets have been called, so each call sees the
                // keys still present.
                dialogHost.pendingKeys.clear();
                break;
            case 9:
                DelayedLoader loader = (DelayedLoader) this.target;
                // Only state 2 moves on to 3 and loads; every other state is set to 1 without
                // loading.
                if (loader.state == 2) {
                    loader.state = 3;
                    loader.load();
                }
                else {
                    loader.state = 1;
                }
                break;
            case 10:
                PopupListHolder holder = (PopupListHolder) this.target;
                // The list view's adapter is detached before its content view leaves the
                // container.
                holder.listView.setAdapter(null);
                holder.container.removeView(holder.contentView);
                break;
            case 11:
                DeprecatedUserManager deprecatedUserManager = (DeprecatedUserManager) this.target;
                deprecatedUserManager.refresh();
                break;
            case 12:
                ((StartableTask) this.target).start();
                break;
            case 13:
                final QueueOwner queueOwner = (QueueOwner) this.target;
                // Queues follow-up work on the owner's executor as a QueuedRunnable with code 4,
                // instead of running it on this thread.
                queueOwner.executor.execute(new QueuedRunnable(queueOwner, 4));
                break;
            case 14:
                SyncWorker worker = (SyncWorker) this.target;
                worker.setActive(false);
                break;
            default:
                final View view = (View) target;
                // The hotspot goes at the view's center; a 200 by 100 view gets (100.0, 50.0).
                view.getBackground().setHotspot(view.getWidth() / 2.0f, view.getHeight() / 2.0f);
                // Setting pressed and then unpressed right away plays a single press state on the
                // view.
                view.setPressed(true);
                view.setPressed(false);
                break;
        }
    }
}
