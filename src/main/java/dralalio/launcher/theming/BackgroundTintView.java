/*
 * Fills its whole area with one tint color, drawn in onDraw. The tint's strength is driven by
 * tintAnimator, which setShowTint plays forward or backward and which reports each step to a
 * TintUpdateListener. setBackgroundColor keeps the tint's current alpha: it swaps the color
 * instantly while the tint is hidden or fully transparent, and otherwise cross-fades through a
 * second animator whose steps go to a TintColorUpdateListener.
 */
package dralalio.launcher.theming;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

import app.carousel.TintUpdateListener;
import app.carousel.TintColorUpdateListener;

public final class BackgroundTintView extends View {
  public static final TintCompanion Companion = new TintCompanion(null);
  
  public int tintColor;
  
  public boolean showTint;
  
  /**
   * roundToInt(114.75) gives 115, so the animated value runs from 0 to 115 (about 45% of 255); the
   * constructor sets the 300 ms duration.
   */
  public ValueAnimator tintAnimator = ValueAnimator.ofInt(new int[] { 0, MathKt.roundToInt(114.75D) });
  
  public BackgroundTintView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.tintAnimator.setDuration(300L);
    this.tintAnimator.addUpdateListener(new TintUpdateListener(this, 1));
  }
  
  public final boolean getShowTint() {
    return this.showTint;
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    // drawColor covers the whole canvas with tintColor, including its alpha.
    super.onDraw(canvas);
    canvas.drawColor(this.tintColor);
  }
  
  @Override
  public void setBackgroundColor(int color) {
    // Takes bits 24–31 as the alpha, e.g. 0x73112233 gives 0x73 = 115.
    int alpha = 0xff & this.tintColor >> 24;
    if (alpha == 0 || !this.showTint) {
      // With tint 0x73000000 and color 0xFF336699, the result is 0x73336699: the new RGB with the
      // old alpha.
      this.tintColor = ColorUtils.setAlphaComponent(color, alpha);
      invalidate();
    } else {
      // The fade runs between the full ARGB values, so alpha moves toward color's own alpha.
      ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[] { Integer.valueOf(this.tintColor), Integer.valueOf(color) });
      valueAnimator.setDuration(300L);
      valueAnimator.addUpdateListener(new TintColorUpdateListener(this, 1));
      valueAnimator.start();
    } 
  }
  
  public final void setShowTint(boolean show) {
    // Repeating the current value returns early, so the animator is not restarted or reversed a
    // second time.
    if (show == this.showTint)
      return; 
    this.showTint = show;
    if (show) {
      this.tintAnimator.start();
    } else {
      // Plays the same animator backward toward 0, rather than creating a new one.
      this.tintAnimator.reverse();
    } 
  }
  
  /**
   * Holds no members; its constructor takes a marker argument that is ignored.
   */
  public static final class TintCompanion {
    public TintCompanion(DefaultConstructorMarker marker) {}
  }
}
