package app.carousel;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Row descriptions for a sheet; each has a position and the layout resource its view is made from.
 */
public final class SheetItems {

    public abstract static class SheetItem {
        public final int position;
        public final int layoutRes;

        SheetItem(int position, int layoutRes) {
            this.position = position;
            this.layoutRes = layoutRes;
        }
    }

    /**
     * A row showing plain text only.
     */
    public static final class TextItem extends SheetItem {
        public final CharSequence text;

        public TextItem(CharSequence text, int position, int layoutRes) {
            super(position, layoutRes);
            this.text = text;
        }
    }

    /**
     * A row that calls action with the clicked view.
     */
    public static final class ButtonItem extends SheetItem {
        public final CharSequence text;
        public final Function1<? super View, Unit> action;

        public ButtonItem(CharSequence text, int position, int layoutRes, Function1<? super View, Unit> action) {
            super(position, layoutRes);
            this.text = text;
            this.action = action;
        }
    }

    /**
     * value identifies the row in the selection; radio makes picking it uncheck every other row.
     * The image loaders are untyped because the sheet calls them as suspend functions taking a
     * Context.
     */
    public static final class CheckableItem extends SheetItem implements app.carousel.CheckableItem {
        public final CharSequence primaryText;
        public final CharSequence secondaryText;
        public final Function2 smallImage;
        /**
         * Used while the row is disabled; if null, the sheet falls back to smallImage.
         */
        public final Function2 disabledSmallImage;
        public final Object value;
        public final boolean checked;
        public final boolean radio;
        public final boolean enabled;

        public CheckableItem(CharSequence primaryText, CharSequence secondaryText, Function2 smallImage,
                Function2 disabledSmallImage, int position, Object value, boolean checked, int layoutRes,
                boolean radio, boolean enabled) {
            super(position, layoutRes);
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
            this.smallImage = smallImage;
            this.disabledSmallImage = disabledSmallImage;
            this.value = value;
            this.checked = checked;
            this.radio = radio;
            this.enabled = enabled;
        }

        /**
         * Returns the same row with checked set to true and every other field kept.
         */
        public CheckableItem copyChecked() {
            return new CheckableItem(primaryText, secondaryText, smallImage, disabledSmallImage, position, value,
                    true, layoutRes, radio, enabled);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }
}
