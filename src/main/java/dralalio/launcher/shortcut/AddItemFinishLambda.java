/*
 * Closes the owning add-item activity when invoked as a two-argument callback, provided the
 * activity's shouldFinish flag is set.
 */
package dralalio.launcher.shortcut;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AddItemFinishLambda extends Lambda implements Function2 {
  public final AddItemActivity activity;
  
  public AddItemFinishLambda(AddItemActivity activity) {
    super(2);
    this.activity = activity;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    // Both arguments are ignored, and the flag is read at call time rather than when the callback
    // was built.
    if (activity.shouldFinish)
      activity.finish(); 
    return Unit.INSTANCE;
  }
}
