/*
 * Maps a fitted curve onto View properties: each subclass reads the curve built in setup at a
 * given position and writes the result to one View property. Fixed properties read dimension 0 of
 * the curve and pass it to a single View setter. CurveAttribute instead fits several values at
 * once from keyed ConstraintAttribute entries and applies them through CustomSupport.
 * ProgressAttribute looks up a setProgress method by reflection on views that are not a
 * MotionLayout and stops trying after the first lookup fails.
 */
package app.carousel;

import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.core.motion.utils.CurveFit;
import androidx.constraintlayout.core.motion.utils.SplineSet;
import androidx.constraintlayout.motion.utils.CustomSupport;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Animates one view property from a fitted curve; setup must build mCurveFit before applyValue is
 * called.
 */
public abstract class ViewAttribute extends SplineSet {

    /**
     * value is the position at which the fitted curve is sampled; implementations write the
     * sampled result into the view.
     */
    public abstract void applyValue(View view, float value);

    public static class NoOpAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            // do nothing
        }
    }

    public static class CurveAttribute extends ViewAttribute {

        /**
         * Scratch buffer sized in setup to the attribute's value count and reused by every
         * applyValue call, so it is empty until setup has run.
         */
        public float[] curveValues;
        public SparseArray<ConstraintAttribute> curves;

        public CurveAttribute(String name, SparseArray<ConstraintAttribute> curves) {
            // The name must contain a comma, or sp[1] throws ArrayIndexOutOfBoundsException.
            String[] sp = name.split(",");
            name = sp[1];
            this.curves = curves;
        }

        @Override
        public void applyValue(View view, float value) {
            mCurveFit.getPos(value, curveValues);
            // The first entry serves as the template for which property and type to set; the
            // interpolated numbers in curveValues supply the values.
            ConstraintAttribute curve = curves.valueAt(0);
            CustomSupport.setInterpolatedValue(curve, view, curveValues);
        }

        @Override
        public void setPoint(int pos, float value) {
            // Points for this class come only from the curves array passed to the constructor, so
            // the single-float form is refused.
            throw new RuntimeException("don't call for custom attribute call setPoint(pos, ConstraintAttribute)");
        }

        @Override
        public void setup(int type) {
            int n = curves.size();
            // The value count is taken from the first entry and used as the row width for every
            // keyframe.
            int dimensionality = curves.valueAt(0).numberOfInterpolatedValues();
            double[] time = new double[n];
            curveValues = new float[dimensionality];
            double[][] values = new double[n][dimensionality];
            for (int i = 0; i < n; i++) {
                int key = curves.keyAt(i);
                ConstraintAttribute value = curves.valueAt(i);
                // Keys are positions in hundredths: key 25 gives time 0.25 and key 100 gives 1.0.
                time[i] = key * 1E-2;
                // curveValues doubles as scratch space for copying each row; applyValue later
                // overwrites whatever is left in it.
                value.getValuesToInterpolate(curveValues);
                for (int j = 0; j < curveValues.length; j++) {
                    values[i][j] = curveValues[j];
                }
            }
            // type selects the curve kind passed to CurveFit.get, which then interpolates across
            // the n rows.
            mCurveFit = CurveFit.get(type, time, values);
        }

    }

    public static class ElevationAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            // Dimension 0 of the fitted curve is narrowed from double to float before reaching the
            // setter, the same as in each fixed-property class below.
            view.setElevation((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class AlphaAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            view.setAlpha((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class RotationAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            // Rotation values are in degrees, as View rotation setters expect.
            view.setRotation((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class RotationXAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            view.setRotationX((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class RotationYAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            view.setRotationY((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class PivotXAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            // Pivot values are in pixels relative to the view's own bounds.
            view.setPivotX((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class PivotYAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            view.setPivotY((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class ScaleXAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            // A scale of 1 leaves the view at its laid-out size.
            view.setScaleX((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class ScaleYAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            view.setScaleY((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class TranslationXAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            // Translation values are pixel offsets from the view's laid-out position.
            view.setTranslationX((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class TranslationYAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            view.setTranslationY((float) mCurveFit.getPos(value, 0));
        }
    }

    public static class TranslationZAttribute extends ViewAttribute {
        @Override
        public void applyValue(View view, float value) {
            view.setTranslationZ((float) mCurveFit.getPos(value, 0));
        }
    }

    /**
     * Sets progress directly on MotionLayout, and otherwise through a public setProgress(float)
     * found by reflection.
     */
    public static class ProgressAttribute extends ViewAttribute {
        /**
         * Once set, every later call on this attribute returns early, even for a different view
         * that does have setProgress.
         */
        public boolean reflectionFailed = false;

        @Override
        public void applyValue(View view, float value) {
            // MotionLayout is handled directly and skips both the failure latch and reflection.
            if (view instanceof MotionLayout) {
                ((MotionLayout) view).setProgress((float) mCurveFit.getPos(value, 0));
                return;
            }
            if (reflectionFailed) {
                // If we already tried and failed don't try again
                return;
            }

            Method setProgressMethod = null;
            try {
                // getMethod finds only public methods, including inherited ones, and the lookup
                // runs again on every call while it keeps succeeding.
                setProgressMethod = view.getClass().getMethod("setProgress", float.class);
            } catch (NoSuchMethodException e) {
                // If we don't have a setProgress method we'll return before invoking
                reflectionFailed = true;
            }
            if (setProgressMethod != null) {
                try {
                    // Access and invocation errors are swallowed without setting reflectionFailed,
                    // so the next call tries again.
                    setProgressMethod.invoke(view, (float) mCurveFit.getPos(value, 0));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // ignored
                }
            }
        }
    }
}
