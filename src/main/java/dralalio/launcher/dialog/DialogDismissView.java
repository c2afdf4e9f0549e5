/*
 * A touch is tracked from ACTION_DOWN, which sets tapPending and stores the start point, through
 * ACTION_MOVE, which clears the flag once either axis moves past touchSlop, to ACTION_UP, which
 * clicks only if the flag is still set.
 */
package dralalio.launcher.dialog;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static java.lang.Math.abs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * An invisible view that detects taps: a click is performed when a touch is released without
 * having moved further than the touch slop.
 */
public final class DialogDismissView extends View {

  public DialogDismissView(Context context, AttributeSet attribute) {
    super(context, attribute, 0);

    // Scaled slop is in this display's pixels and is read once, at construction.
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // The view draws nothing, so the framework can skip onDraw.
    setWillNotDraw(true);
  }

  public boolean tapPending;
  public float downX;
  public float downY;
  public final float touchSlop;

  @SuppressLint("ClickableViewAccessibility") @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case ACTION_MOVE:
        // Each axis is checked alone, so a diagonal move just under the slop on both axes still
        // counts as a tap.
        if (abs(event.getX() - downX) > touchSlop || abs(event.getY() - downY) > touchSlop) {
          tapPending = false;
        }
        break;
      case ACTION_DOWN:
        tapPending = true;
        downX = event.getX();
        downY = event.getY();
        break;
      case ACTION_UP:
        if (tapPending) {
          performClick();
        }
        break;
    }
    // Returning true for every action, including ones the switch ignores, keeps the whole gesture
    // on this view so MOVE and UP arrive here.
    return true;
  }
}
