/*
 * List item that shows up to two lines of text, each given directly or loaded from a string
 * resource. It binds them to a TextViewHolder, hiding any line that has no text, and compares
 * itself to other items by base identity and both texts.
 */
package app.carousel;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextItem extends Item {
    public final boolean enabled;
    public final CharSequence primaryText;
    public final CharSequence secondaryText;

    public TextItem(AppScope owner, int primaryTextRes, int secondaryTextRes, CharSequence primaryText, CharSequence secondaryText, int mask) {
        super(owner, 27, 412316860421L);
        // Bits of mask mark which of the arguments take their default
        if ((mask & 2) != 0) {
            primaryTextRes = 0;
        }
        if ((mask & 4) != 0) {
            secondaryTextRes = 0;
        }
        if ((mask & 8) != 0) {
            primaryText = primaryTextRes != 0 ? owner.resources.getString(primaryTextRes) : null;
        }
        if ((mask & 16) != 0) {
            secondaryText = secondaryTextRes != 0 ? owner.resources.getString(secondaryTextRes) : null;
        }
        // Always true, so every instance reports itself enabled.
        this.enabled = true;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public void bind(ItemViewHolder viewHolder) {
        // Only a TextViewHolder is accepted; any other holder throws IllegalArgumentException.
        if (viewHolder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
            TextView primaryTextView = textViewHolder.primaryTextView;
            // Null and empty text are treated alike: the view is set GONE, takes no layout space
            // and keeps whatever text it had before.
            boolean hasPrimaryText = !(this.primaryText == null || this.primaryText.length() == 0);
            primaryTextView.setVisibility(hasPrimaryText ? View.VISIBLE : View.GONE);
            if (hasPrimaryText) {
                primaryTextView.setText(this.primaryText);
            }
            TextView secondaryTextView = textViewHolder.secondaryTextView;
            boolean hasSecondaryText = !(this.secondaryText == null || this.secondaryText.length() == 0);
            secondaryTextView.setVisibility(hasSecondaryText ? View.VISIBLE : View.GONE);
            if (hasSecondaryText) {
                secondaryTextView.setText(this.secondaryText);
            }
            return;
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isSameAs(Item otherItem) {
        if (otherItem instanceof TextItem) {
            // Base identity must match first. Then both texts are compared with null-safe
            // equality, so two null texts count as equal.
            if (!super.isSameAs(otherItem)) {
                return false;
            }
            TextItem textItem = (TextItem) otherItem;
            if (!Intrinsics.areEqual(this.primaryText, textItem.primaryText)) {
                return false;
            }
            return Intrinsics.areEqual(this.secondaryText, textItem.secondaryText);
        }
        // Comparing with any other item type is treated as a caller error and throws.
        throw new IllegalArgumentException("Failed requirement.");
    }
}
