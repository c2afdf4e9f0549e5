package app.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class IconDrawable extends Drawable {
    private final Drawable icon;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;

    public IconDrawable(Context context, Drawable icon, int iconColor, int backgroundColor, float padding, int mask) {
        // mutate() keeps tinting this icon from changing other drawables that share its state.
        this.icon = icon.mutate();
        this.icon.setTint(iconColor);
        this.background.setColor(backgroundColor);
        // With bit 16 of mask set, padding is forced to 0.2 whatever the argument says.
        this.padding = (mask & 16) != 0 ? 0.2f : padding;
    }

    public IconDrawable(Context context, int iconRes) {
        // A tint of -1 is opaque white; there is no background and no padding.
        this(context, ContextCompat.getDrawable(context, iconRes), -1, 0, 0f, 0);
    }

    @Override
    public void setTint(int tintColor) {
        icon.setTint(tintColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // A fully transparent color (0) skips the circle.
        if (background.getColor() != 0) {
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, background);
        }
        // Padding is a fraction of the shorter side: 100 by 80 bounds with 0.2 give a 16 px inset
        // on each edge.
        int inset = (int) (Math.min(b.width(), b.height()) * padding);
        icon.setBounds(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset);
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
        background.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
