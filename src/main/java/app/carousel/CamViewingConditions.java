/*
 * Holds one precomputed set of colour-appearance viewing conditions and builds the shared
 * SRGB_DEFAULT instance once, in a static initializer. The initializer reads the white point, the
 * matrix and the lightness-to-Y function from ColorMath. It derives adaptation, induction and
 * response values from them and passes these to the constructor by position.
 */
package app.carousel;

public final class CamViewingConditions {

    public final float backgroundInduction;

    public final float achromaticResponse;

    public final float brightnessInduction;

    public final float chromaticBrightnessInduction;

    public final float impact;

    public final float chromaticInduction;

    public final float[] discountingFactors;

    public final float luminanceAdaptation;

    public final float luminanceAdaptationRoot;

    public final float baseExponential;

    public CamViewingConditions(float backgroundInduction, float achromaticResponse, float brightnessInduction,
                                 float chromaticBrightnessInduction, float impact, float chromaticInduction,
                                 float[] discountingFactors, float luminanceAdaptation, float luminanceAdaptationRoot,
                                 float baseExponential) {
        this.backgroundInduction = backgroundInduction;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticBrightnessInduction = chromaticBrightnessInduction;
        this.impact = impact;
        this.chromaticInduction = chromaticInduction;
        this.discountingFactors = discountingFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.baseExponential = baseExponential;
    }



    public static final CamViewingConditions SRGB_DEFAULT;

    // Default conditions for a mid-grey (L* 50) background under the standard white point.
    static {
        float[] whitePoint = ColorMath.whitePoint;
        float adaptingLuminance = (float) (ColorMath.lstarToY(50.0F) * 63.66197723675813 / 100.0);
        // Each of these three lines projects the white point through one row of ColorMath.matrix,
        // giving the white's value for one channel.
        float redWhite = ColorMath.matrix[0][0] * whitePoint[0] + ColorMath.matrix[0][1] * whitePoint[1] + ColorMath.matrix[0][2] * whitePoint[2];
        float greenWhite = ColorMath.matrix[1][0] * whitePoint[0] + ColorMath.matrix[1][1] * whitePoint[1] + ColorMath.matrix[1][2] * whitePoint[2];
        float blueWhite = ColorMath.matrix[2][0] * whitePoint[0] + ColorMath.matrix[2][1] * whitePoint[1] + ColorMath.matrix[2][2] * whitePoint[2];
        float surroundFactor;
        if ((double)1.0F >= (double)0.9F) {
            surroundFactor = (float) 0.69F;
        } else {
            surroundFactor = (float) 0.655F;
        }

        // The degree of adaptation falls as adaptingLuminance drops, and the clamp below keeps it
        // between 0 and 1.
        float degree = (float) (1.0F * (1.0F - 0.2777778F * (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F)));
        double degreeValue = (double)degree;
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }

        // Each factor blends 100 divided by the white's channel with 1 by degree. At degree 1 the
        // red factor is 100/redWhite, and at degree 0 every factor is exactly 1, so no channel is
        // rescaled.
        float[] discounting = new float[]{(float) (100.0F / redWhite * degree + 1.0f - degree),(float) (100.0f / greenWhite * degree + 1.0f - degree),(float) (100.0f / blueWhite * degree + 1.0f - degree)};
        // k is below 1 for any positive adaptingLuminance, so k4 shrinks quickly and fl is mostly
        // the cube-root term when luminance is large.
        float k = (float)1 / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float fl = k4 * adaptingLuminance + 0.1F * k4Complement * k4Complement *  (float) Math.cbrt( 5.0 * (double)adaptingLuminance);
        // n is the background's Y relative to the white's Y; z and nbb below depend only on it.
        float n = ColorMath.lstarToY(50.0F) / whitePoint[1];
        float z =  ((float)Math.sqrt(n) + 1.48f);
        float nbb =  ((float)0.725 / (float) Math.pow((double)n, 0.2));
        float[] rgbAFactors = new float[]{ (float) Math.pow(discounting[0] * fl * redWhite / 100.0,  0.42),(float) Math.pow(discounting[1] * fl * greenWhite / 100.0, 0.42),(float) Math.pow(discounting[2] * fl * blueWhite / 100.0, 0.42)};
        // Each channel is compressed as 400x/(x+27.13), which stays between 0 and 400 for positive
        // x.
        float[] rgbA = new float[] { rgbAFactors[0] * 400.0F / (rgbAFactors[0] + 27.13F), rgbAFactors[1] * 400.0F / (rgbAFactors[1] + 27.13F), rgbAFactors[2] * 400.0F / (rgbAFactors[2] + 27.13F)};
        // The channels are weighted 2, 1 and 0.05, then scaled by nbb to give the white's
        // achromatic response.
        float aw = (float) (rgbA[0] * 2.0f + rgbA[1] + rgbA[2] * 0.05f);
        aw *= nbb;

        // The arguments map by position: n goes to backgroundInduction, nbb fills both brightness
        // induction fields, and the surround value goes to impact. The fourth root of fl is stored
        // beside fl so that callers need not recompute it.
        SRGB_DEFAULT = (new CamViewingConditions(n, aw, nbb, nbb, surroundFactor, 1.0F, discounting, fl, (float) Math.pow((double)fl, 0.25), z));

    }

}
