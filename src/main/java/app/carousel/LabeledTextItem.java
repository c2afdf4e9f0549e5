package app.carousel;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * List item showing one line of text and forwarding clicks to the given action.
 */
public final class LabeledTextItem extends Item implements ItemBinding {
    public final LayoutSpecImpl layoutSpec;
    public final Function1<View, Unit> onClick;
    public final String text;

    // Bit 4 of the defaults mask loads the text from the resource id
    private static String resolveText(AppScope appScope, int textRes, String text, int defaultsMask) {
        return (defaultsMask & 4) != 0 ? appScope.resources.getString(textRes) : text;
    }

    /**
     * With bit 2 set the resource id becomes 0.
     */
    private static int resolveResId(int textRes, int defaultsMask) {
        return (defaultsMask & 2) != 0 ? 0 : textRes;
    }

    /**
     * With bit 8 set the item counts as enabled whatever the enabled argument says.
     */
    private static boolean resolveEnabled(boolean enabled, int defaultsMask) {
        return (defaultsMask & 8) != 0 || enabled;
    }

    @Override
    public LayoutSpec getLayout() {
        return this.layoutSpec;
    }

    /**
     * The text is the string argument, or comes from the resource id when bit 4 of defaultsMask is set.
     */
    public LabeledTextItem(AppScope appScope, int textRes, String text, boolean enabled, Function1 actionFunction, int defaultsMask) {
        super(appScope, resolveEnabled(enabled, defaultsMask) ? 30 : 31, 0L, 4);
        this.text = resolveText(appScope, resolveResId(textRes, defaultsMask), text, defaultsMask);
        this.onClick = actionFunction;
        this.layoutSpec = new LayoutSpecImpl(resolveEnabled(enabled, defaultsMask) ? 2 : 3);
    }

    @Override
    public void bind(ItemViewHolder itemViewHolder) {
        if (itemViewHolder instanceof LabeledTextViewHolder) {
            ((LabeledTextViewHolder) itemViewHolder).textView.setText(this.text);
            return;
        }
        // Only a LabeledTextViewHolder can be bound; any other holder throws.
        throw new IllegalArgumentException("Failed requirement.");
    }

    @Override
    public void onClick(ItemViewHolder itemViewHolder, View view) {
        this.onClick.invoke(view);
    }

    @Override
    public int compareTo(Object item) {
        return ItemBinding.DefaultImpls.compareTo(this, (Item) item);
    }
}
