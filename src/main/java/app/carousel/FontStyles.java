/*
 * Holds the typefaces of one font family and picks one by its bold and italic flags, along with
 * optional variation settings. The constructor resolves defaulted arguments from a bit mask.
 */
package app.carousel;

import android.graphics.Typeface;

public final class FontStyles {
    public final Typeface bold;
    public final Typeface boldItalic;
    public final Typeface fallback;
    public final Typeface italic;
    public final Typeface light;
    public final Typeface normal;
    public final boolean synthetic;
    public final VariationSettings variationSettings;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public TextScale textScale;

    public FontStyles(Typeface normal, Typeface italic, Typeface bold, Typeface boldItalic, Typeface light, Typeface fallback, VariationSettings variationSettings, boolean synthetic, int defaultsMask) {
        // Bits of defaultsMask mark which of the trailing arguments take their default
        Typeface resolvedFallback = (defaultsMask & 32) != 0 ? bold : fallback;
        // Example: mask 96 sets bits 32 and 64, so fallback becomes the bold typeface and settings
        // become null, while synthetic keeps the passed value.
        VariationSettings resolvedSettings = (defaultsMask & 64) != 0 ? null : variationSettings;
        boolean resolvedSynthetic = (defaultsMask & 128) != 0 ? true : synthetic;
        this.normal = normal;
        this.italic = italic;
        this.bold = bold;
        this.boldItalic = boldItalic;
        this.light = light;
        this.fallback = resolvedFallback;
        this.variationSettings = resolvedSettings;
        this.synthetic = resolvedSynthetic;
    }

    public final Typeface resolveTypeface(boolean bold, boolean italic) {
        // Bold with italic gives boldItalic, bold alone gives bold, italic alone gives italic and
        // neither gives normal. Light and fallback are never returned here.
        return bold ? italic ? this.boldItalic : this.bold : italic ? this.italic : this.normal;
    }

    public final Typeface getTypeface(boolean bold, boolean italic) {
        return resolveTypeface(bold, italic);
    }

    public final VariationSettings resolveVariationSettings(boolean bold, boolean italic) {
        // Only the plain, non-synthetic case yields null. Every other case returns the stored
        // settings, which may themselves be null.
        if (!bold && !italic && !this.synthetic) {
            return null;
        }
        return this.variationSettings;
    }
}
