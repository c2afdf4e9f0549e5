/*
 * A two-argument callback that receives a SelectionSheet and a collection of TextSegments, picks
 * one segment, and acts on the owning ItemRepository. A "~more~" segment wins if one is present;
 * otherwise the collection must hold exactly one segment. The callback then either opens a sheet
 * running an EllipsizeTask or hands the segment to ItemRepository.applySegment. Every path that
 * does not throw returns Unit.INSTANCE.
 */
package app.carousel;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EllipsizeSelector extends Lambda implements Function2 {
    public final ItemRepository owner;

    public EllipsizeSelector(final ItemRepository receiver) {
        super(2);
        this.owner = receiver;
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
        final TextSegment selected;
        final SelectionSheet selectionSheet = (SelectionSheet) p1;
        final Collection<TextSegment> raw = (Collection) p2;

        // a "~more~" segment takes precedence; otherwise exactly one segment is expected
        TextSegment ellipsis = null;
        // The loop stops at the first "~more~" segment, so any later duplicates are ignored.
        for (final TextSegment segment : raw) {
            if (Intrinsics.areEqual(segment.text, "~more~")) {
                ellipsis = segment;
                break;
            }
        }

        if (ellipsis == null) {
            // An empty collection is accepted only when a carouselItem already exists, and then
            // nothing changes.
            if (owner.carouselItem != null && raw.isEmpty()) {
                return Unit.INSTANCE;
            }

            // An empty collection with no carouselItem, or two or more segments, throws here.
            if (raw.size() != 1) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            selected = CollectionsKt.single(raw);
        } else {
            selected = ellipsis;
        }

        if (Intrinsics.areEqual(selected.text, "~none~") && Intrinsics.areEqual(owner.noneLabel, "~none~")) {
            return Unit.INSTANCE;
        }

        if (selected.ellipsized) {
            final ItemRepository repo = owner;

            // The sheet opens only when noneLabel is not "~dots~" and either the built label flag
            // is false or there is no carouselItem. Otherwise an ellipsized segment falls through
            // to applySegment.
            if (!Intrinsics.areEqual(repo.noneLabel, "~dots~") && (!repo.builder.build().label || repo.carouselItem == null)) {
                final CarouselItem activeDate = repo.carouselItem;
                final TextMeasurer textSource = new TextMeasurer(repo.textStyle);

                // On this path an ellipsized segment must read "~dots~", so an ellipsized "~more~"
                // segment throws.
                if (!Intrinsics.areEqual(selected.text, "~dots~")) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                repo.session.showSheet(true, null, new EllipsizeTask(repo, textSource, selected, activeDate));
                return Unit.INSTANCE;
            }
        }

        ItemRepository.applySegment(owner, selected, owner.carouselItem);
        return Unit.INSTANCE;
    }
}
