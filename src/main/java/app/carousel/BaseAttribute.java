package app.carousel;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.util.Arrays;

public abstract class BaseAttribute {
    protected CurveFit curveFit;
    private int[] positions = new int[10];
    private float[] values = new float[10];
    private int count;

    public void setPoint(int pos, float value) {
        if (positions.length < count + 1) {
            positions = Arrays.copyOf(positions, positions.length * 2);
            values = Arrays.copyOf(values, values.length * 2);
        }
        positions[count] = pos;
        values[count] = value;
        count++;
    }

    public void setup(int type) {
        if (count == 0) {
            return;
        }
        for (int i = 1; i < count; i++) {
            int p = positions[i];
            float v = values[i];
            int j = i - 1;
            for (; j >= 0 && positions[j] > p; j--) {
                positions[j + 1] = positions[j];
                values[j + 1] = values[j];
            }
            positions[j + 1] = p;
            values[j + 1] = v;
        }
        int unique = 1;
        for (int i = 1; i < count; i++) {
            if (positions[i - 1] != positions[i]) {
                unique++;
            }
        }
        double[] time = new double[unique];
        double[][] points = new double[unique][1];
        int k = 0;
        for (int i = 0; i < count; i++) {
            if (i > 0 && positions[i] == positions[i - 1]) {
                continue;
            }
            time[k] = positions[i] * 1E-2;
            points[k][0] = values[i];
            k++;
        }
        curveFit = CurveFit.get(type, time, points);
    }
}
