package app.carousel;

import androidx.constraintlayout.widget.ConstraintAttribute;

public class CurveValue extends ConstraintAttribute {
    public CurveValue(String name, AttributeType type, Object value, boolean method) {
        super(name, type, value, method);
    }

    public int getDimension() {
        return numberOfInterpolatedValues();
    }

    public void fillValues(float[] out) {
        getValuesToInterpolate(out);
    }
}
