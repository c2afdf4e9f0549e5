/*
 * Exposes one boolean flag, defined at class load with a default of false and read again on every
 * getPixieEes call. isAvailable always reports true.
 */
package app.carousel;

public final class PixieEesFlags implements PixieFlagsProvider {
  public static final FlagValue<Boolean> pixieEes;

  static {
    FlagFactory factory = new FlagFactory(FlagPackage.named("com.google.android.gms.measurement"));

    pixieEes = factory.getBoolean("measurement.module.pixie.ees", false);
  }

  @Override
  public final boolean getPixieEes() {
    return pixieEes.get();
  }

  @Override
  public final boolean isAvailable() {
    return true;
  }
}
