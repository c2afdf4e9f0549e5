package app.carousel;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextItem extends Item {
    public final boolean enabled;
    public final CharSequence primaryText;
    public final CharSequence secondaryText;

    public TextItem(AppScope owner, int i, int i2, CharSequence charSequence, CharSequence charSequence2, int mask) {
        super(owner, 27, 412316860421L);
        // Bits of mask mark which of the arguments take their default
        if ((mask & 2) != 0) {
            i = 0;
        }
        if ((mask & 4) != 0) {
            i2 = 0;
        }
        if ((mask & 8) != 0) {
            charSequence = i != 0 ? owner.resources.getString(i) : null;
        }
        if ((mask & 16) != 0) {
            charSequence2 = i2 != 0 ? owner.resources.getString(i2) : null;
        }
        this.enabled = true;
        this.primaryText = charSequence;
        this.secondaryText = charSequence2;
    }

    @Override
    public void bind(ItemViewHolder viewHolder) {
        if (viewHolder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
            TextView primaryTextView = textViewHolder.primaryTextView;
            CharSequence charSequence = this.primaryText;
            boolean z = (charSequence == null || charSequence.length() == 0) ^ true;
            primaryTextView.setVisibility(z ? 0 : 8);
            if (z) {
                primaryTextView.setText(this.primaryText);
            }
            TextView secondaryTextView = textViewHolder.secondaryTextView;
            CharSequence charSequence2 = this.secondaryText;
            boolean z2 = (charSequence2 == null || charSequence2.length() == 0) ^ true;
            secondaryTextView.setVisibility(z2 ? 0 : 8);
            if (z2) {
                secondaryTextView.setText(this.secondaryText);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isSameAs(Item otherItem) {
        if (otherItem instanceof TextItem) {
            if (!super.isSameAs(otherItem)) {
                return false;
            }
            CharSequence charSequence = this.primaryText;
            TextItem textItem = (TextItem) otherItem;
            if (!Intrinsics.areEqual(charSequence, textItem.primaryText)) {
                return false;
            }
            return Intrinsics.areEqual(this.secondaryText, textItem.secondaryText);
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }
}
