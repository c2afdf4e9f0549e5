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
    public TextScale textScale;

    public FontStyles(Typeface normal, Typeface italic, Typeface bold, Typeface boldItalic, Typeface light, Typeface fallback, VariationSettings variationSettings, boolean z, int i) {
        // Bits of i mark which of the trailing arguments take their default
        Typeface resolvedFallback = (i & 32) != 0 ? bold : fallback;
        VariationSettings resolvedSettings = (i & 64) != 0 ? null : variationSettings;
        boolean resolvedSynthetic = (i & 128) != 0 ? true : z;
        this.normal = normal;
        this.italic = italic;
        this.bold = bold;
        this.boldItalic = boldItalic;
        this.light = light;
        this.fallback = resolvedFallback;
        this.variationSettings = resolvedSettings;
        this.synthetic = resolvedSynthetic;
    }

    public final Typeface resolveTypeface(boolean z, boolean z2) {
        return z ? z2 ? this.boldItalic : this.bold : z2 ? this.italic : this.normal;
    }

    public final Typeface getTypeface(boolean bold, boolean italic) {
        return resolveTypeface(bold, italic);
    }

    public final VariationSettings resolveVariationSettings(boolean z, boolean z2) {
        if (!z && !z2 && !this.synthetic) {
            return null;
        }
        return this.variationSettings;
    }
}
