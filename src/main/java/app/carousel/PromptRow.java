package app.carousel;

import android.widget.TextView;

/** Home row of a prompt card: its description with its icon, and its action text, which runs its action. */
public final class PromptRow extends Item {
    public final PromptCard card;

    public PromptRow(AppScope scope, PromptCard card) {
        // View type 28; bind casts the holder to TextViewHolder, so any other holder throws
        // ClassCastException.
        super(scope, 28, 0L, 4);
        this.card = card;
    }

    @Override
    public void bind(ItemViewHolder holder) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        TextView description = textHolder.primaryTextView;
        // A nonzero resource id wins over the plain text.
        description.setText(card.getDescriptionRes() != 0 ? context.getText(card.getDescriptionRes()) : card.getText());
        // The icon is placed on the start side, so it follows right-to-left layouts.
        description.setCompoundDrawablesRelativeWithIntrinsicBounds(card.getIcon(), 0, 0, 0);
        TextView action = textHolder.secondaryTextView;
        action.setText(card.getPrimaryActionRes() != 0 ? context.getText(card.getPrimaryActionRes()) : card.getActionText());
        // Set again on every bind, so a recycled view runs the current card's action.
        action.setOnClickListener(view -> card.getSecondaryAction().invoke(card, view));
    }
}
