package dralalio.launcher.shortcut;

import app.carousel.FunctionBase;
import app.carousel.Function2;
import app.carousel.Unit;

/**
 * A two-argument callback for AddItemActivity. Both arguments are ignored.
 */
public final class AddItemFinishLambda extends FunctionBase implements Function2 {
  public final AddItemActivity activity;
  
  public AddItemFinishLambda(AddItemActivity paramAddItemActivity) {
    super(2);
    this.activity = paramAddItemActivity;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    AddItemActivity addItemActivity = this.activity;
    // The activity finishes only when shouldFinish is set. Unit is returned either way.
    if (addItemActivity.shouldFinish)
      addItemActivity.finish(); 
    return Unit.INSTANCE;
  }
}
