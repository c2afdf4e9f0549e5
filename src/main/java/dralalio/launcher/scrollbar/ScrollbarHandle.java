/*
 * Draws a round handle view that shows the current section either as centred text or as a tinted
 * icon. setCurrentSection stores the section, shows or hides the view and requests a redraw.
 * onDraw then renders whichever label type is stored. The typeface and text size come from the app
 * theme when the view is built. A 0-to-1 animator, started when a section first appears, reports
 * its progress to a HandleUpdateListener built with this view.
 */
package dralalio.launcher.scrollbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import app.carousel.BaseLabelItem;
import app.carousel.DrawableLabel;
import app.carousel.HandleUpdateListener;
import app.carousel.TextLabel;
import app.carousel.TextScale;
import app.carousel.ThemeSource;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

public final class ScrollbarHandle extends View {

    /**
     * The initial tint; as an ARGB int, 0 is fully transparent, so an icon tinted before tintColor
     * is set draws invisibly.
     */
    public static final int NO_COLOR = 0;

    public final ThemeSource theme;
    public final Rect textBounds;
    public final Paint textPaint;
    public final ValueAnimator animator;
    public BaseLabelItem section;
    /**
     * iconSize is read from resources once, in the constructor; offsetX is recomputed on every
     * icon draw.
     */
    public float iconSize, offsetX;
    public int tintColor = NO_COLOR;

    public ScrollbarHandle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        theme = LauncherApplication.Companion.from(context).getThemeSource();
        textBounds = new Rect();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(theme.getFontStyle().resolveTypeface(true, false));
        float textSize = getResources().getDimension(R.dimen.scrollbar_handle_text_size);
        TextScale scale = theme.getTextScale();
        // A null text scale falls back to a factor of 1, leaving the dimension unchanged.
        textPaint.setTextSize(textSize * (scale == null ? 1f : scale.factor));
        textPaint.setTextAlign(Paint.Align.LEFT);
        animator = ValueAnimator.ofFloat(0f, 1f);
        setBackgroundResource(R.drawable.circle_dark_white);
        // Stays hidden until setCurrentSection receives a non-null section.
        setVisibility(INVISIBLE);
        Resources resources = context.getResources();
        iconSize = resources.getDimension(R.dimen.scrollbar_handle_icon_size);
        animator.setDuration(resources.getInteger(R.integer.scrollbar_animation_time_press));
        animator.addUpdateListener(new HandleUpdateListener(this, 0));

        ViewCompat.setElevation(this, resources.getDimension(R.dimen.scrollbar_handle_elevation));
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        BaseLabelItem section = this.section;
        if (section == null) {
            return;
        }

        if (section instanceof TextLabel) {
            String label = ((TextLabel) section).name;
            // The clip width and height are saved first because textBounds is then overwritten
            // with the label's own bounds.
            canvas.getClipBounds(textBounds);
            int width = textBounds.width();
            int height = textBounds.height();
            textPaint.getTextBounds(label, 0, label.length(), textBounds);

            // The bounds are relative to the baseline, so subtracting left and bottom centres the
            // glyphs. In a 100×100 clip, text 40×20 with left 2 and bottom 4 draws at x = 50 − 20
            // − 2 = 28 and baseline y = 50 + 10 − 4 = 56.
            float centerX = width / 2f - textBounds.width() / 2f;
            float centerY = height / 2f + textBounds.height() / 2f;

            canvas.drawText(label, centerX - textBounds.left, centerY - textBounds.bottom, textPaint);
        } else if (section instanceof DrawableLabel) {
            DrawableLabel label = (DrawableLabel) section;
            final int color = tintColor;
            // lineLimit records the tint last applied, so the mutate, wrap and tint work runs only
            // when tintColor differs or no tint has been applied yet.
            final Integer currentColor = label.lineLimit;
            // Re-tint the icon only when the color changed
            if (currentColor == null || currentColor != color) {
                label.lineLimit = color;
                // mutate keeps the tint from reaching other drawables that share this icon's
                // state, and clearing the tint list first lets setTint take effect.
                Drawable secondary = DrawableCompat.wrap(label.secondaryIcon.mutate());
                secondary.setTintList(null);
                secondary.setTint(color);
                label.placeholder = secondary;
            }
            Drawable icon = label.placeholder;
            // Centres the icon square, shifted one pixel left: a 48-pixel view with a 24-pixel
            // icon gives offsetX 11 and top 12.
            offsetX = ((getWidth() - iconSize) / 2) - 1;
            icon.setBounds((int) (offsetX), (int) ((getHeight() - iconSize) / 2),
                    (int) (offsetX + iconSize), (int) ((getHeight() - iconSize) / 2 + iconSize));
            icon.draw(canvas);
        }
    }

    /**
     * Updates the section shown by this handle.
     *
     * @param currentSection The current section label
     */
    public final void setCurrentSection(BaseLabelItem currentSection) {
        // Going to null hides the view; going from null to a section shows it and starts the
        // animator; a swap between two sections only replaces the label. In every case, including
        // no change, the view is redrawn.
        if (this.section != currentSection) {
            if (currentSection == null) {
                setVisibility(View.INVISIBLE);
            } else if (this.section == null) {
                setVisibility(View.VISIBLE);
                animator.start();
            }
            this.section = currentSection;
        }

        invalidate();
    }
}
