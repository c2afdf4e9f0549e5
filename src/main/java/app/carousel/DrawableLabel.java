/*
 * A list item pairing an icon and a second icon with label text scaled to 80% size and keyed by a
 * stable id. The constructor fills in defaults chosen by bits of defaultsMask: 0x10 sets layout
 * priority 2, 0x02 gives an empty label, 0x04 takes an id from IdProvider.nextId(), and 0x08
 * derives the second icon from the first. Equality and hashing then rest on that id.
 */
package app.carousel;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DrawableLabel extends BaseLabelItem {

    public static final Companion Companion = new Companion(null);

    public final Drawable icon;

    public final long stableId;

    public final CharSequence label;

    public Drawable placeholder;

    public Boolean enabled;

    public Integer lineLimit;

    public final Drawable secondaryIcon;

    public DrawableState state;

    // defaultsMask is a bitmask of the parameters that take their default value
    public DrawableLabel(final Drawable icon, String label,
            long stableId, Drawable secondaryIcon, final int layoutPriority, final int defaultsMask) {
        // For example, defaultsMask 0x14 passes priority 2 to the superclass and generates an id,
        // while the given label and second icon are kept.
        super((defaultsMask & 0x10) != 0 ? 2 : layoutPriority);

        if ((defaultsMask & 0x02) != 0) {
            label = "";
        }
        if ((defaultsMask & 0x04) != 0) {
            stableId = IdProvider.nextId();
        }
        if ((defaultsMask & 0x08) != 0) {
            // The default second icon is a new drawable built from the icon's constant state. The
            // icon itself is reused when there is no constant state or newDrawable returns null.
            final Drawable.ConstantState constantState = icon.getConstantState();
            if (constantState != null) {
                secondaryIcon = constantState.newDrawable();
                if (secondaryIcon == null) {
                    secondaryIcon = icon;
                }
            } else {
                secondaryIcon = icon;
            }
        }

        // The span covers the whole label and is applied even when the label is empty.
        this.label = new SpannableStringBuilder().append(label, new RelativeSizeSpan(0.8f), 0);
        this.stableId = stableId;
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
    }

    @Override
    public long getStableId() {
        return this.stableId;
    }

    @Override
    public boolean equals(final Object target) {
        if (target == this) {
            return true;
        }
        if (!(target instanceof final BaseLabelItem candidate)) {
            return false;
        }

        // Any BaseLabelItem with the same stable id counts as equal, whatever its class or label.
        return this.stableId == candidate.getStableId();
    }

    @Override
    public int hashCode() {
        // This folds the 64-bit id into an int the way Long.hashCode does and mixes it with the
        // superclass hash.
        return (31 * super.hashCode()) + ((int) ((this.stableId >>> 32) ^ this.stableId));
    }

    @Override
    public CharSequence getLabel() {
        return this.label;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
