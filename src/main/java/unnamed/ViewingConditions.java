/*
 * Computes the constants of a CIECAM02-family color appearance model for a default environment
 * once, at class load, from the white point, conversion matrix and mid-gray luminance in
 * ImageLoader, and stores them in final fields.
 */
package unnamed;

/**
 * Viewing conditions of the default environment, computed once.
 */
public final class ViewingConditions {
    public static final ViewingConditions DEFAULT = makeSrgbViewingConditions();
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float brightnessInduction;
    public final float backgroundInduction;
    public final float surroundImpact;
    public final float chromaticInduction;
    public final float[] rgbDiscount;
    public final float flFactor;
    public final float flRoot;
    public final float zFactor;

    private static ViewingConditions makeSrgbViewingConditions() {
        float[] xyz = ImageLoader.whitePoint;
        // For a mid-gray of 20, la = 200/π × 20 / 100 ≈ 12.73.
        float la = (float) (200.0 / Math.PI * ImageLoader.midGrayLuminance() / 100.0);
        float c = 0.69f; // impact of surround
        float nc = 1.0f; // color adjustment

        // Each channel is one row of the matrix applied to the white point.
        float xyz0 = xyz[0] * ImageLoader.xyzToRgb[0][0]
                + xyz[1] * ImageLoader.xyzToRgb[0][1]
                + xyz[2] * ImageLoader.xyzToRgb[0][2];
        float xyz1 = xyz[0] * ImageLoader.xyzToRgb[1][0]
                + xyz[1] * ImageLoader.xyzToRgb[1][1]
                + xyz[2] * ImageLoader.xyzToRgb[1][2];
        float xyz2 = xyz[0] * ImageLoader.xyzToRgb[2][0]
                + xyz[1] * ImageLoader.xyzToRgb[2][1]
                + xyz[2] * ImageLoader.xyzToRgb[2][2];

        // Degree of adaptation with surround factor 1; for la ≈ 12.73, exp(-0.595) ≈ 0.552, so d ≈
        // 1 − 0.153 ≈ 0.847, then clamped to [0, 1].
        float d = (1.0f - (1.0f / 3.6f) * (float) Math.exp((-la - 42.0f) / 92.0f)) * 1.0f;
        if (d > 1.0 * 1.0) {
            d = 1.0f;
        } else if (d < 0.0) {
            d = 0.0f;
        }

        // Each channel blends full adaptation, 100 over the white channel, with none, 1, weighted
        // by d.
        float rD = d * (100.0f / xyz0) + 1.0f - d;
        float gD = d * (100.0f / xyz1) + 1.0f - d;
        float bD = d * (100.0f / xyz2) + 1.0f - d;

        float[] rgbDiscount = new float[]{rD, gD, bD};

        // For la ≈ 12.73, k ≈ 0.0155, so k4 is near 0 and fl ≈ 0.1 × cbrt(63.7) ≈ 0.40.
        float k = 1.0F / (5.0f * la + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * la + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * la);

        // n is mid-gray Y over white Y; n = 0.2 gives z ≈ 1.93 and nbb ≈ 1.00, and ncb equals nbb.
        float n = ImageLoader.midGrayLuminance() / xyz[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725F / (float) Math.pow(n, 0.2);
        float ncb = nbb;

        // The white's adapted channels go through the 0.42 power and then the compression 400x/(x
        // + 27.13).
        float[] rgbCWithd = new float[]{(float) Math.pow(rgbDiscount[0] * fl * xyz0 / 100.0, 0.42),
                (float) Math.pow(rgbDiscount[1] * fl * xyz1 / 100.0, 0.42),
                (float) Math.pow(rgbDiscount[2] * fl * xyz2 / 100.0, 0.42)
        };
        float a0 = rgbCWithd[0];
        float a1 = rgbCWithd[1];
        float a2 = rgbCWithd[2];
        float[] rgbA = new float[] {400.0f * a0 / (a0 + 27.13f),
                400.0f * a1 / (a1 + 27.13f),
                400.0f * a2 / (a2 + 27.13f)
        };
        float iV = rgbA[0];
        float vV = rgbA[1];
        float mV = rgbA[2];
        // Achromatic response of the white: 2R + G + B/20, scaled by nbb.
        float a = (2.0f * iV + vV + 0.05f * mV) * nbb;
        // n, not la, goes to the first field; the last three arguments are fl, its fourth root and
        // z.
        return new ViewingConditions(n, a, nbb, ncb, c, nc, rgbDiscount, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(float adaptingLuminance, float achromaticResponse, float brightnessInduction, float backgroundInduction, float surroundImpact, float chromaticInduction, float[] rgbDiscount, float flFactor, float flRoot, float zFactor) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.backgroundInduction = backgroundInduction;
        this.surroundImpact = surroundImpact;
        this.chromaticInduction = chromaticInduction;
        // The array is stored as given, so writes to it show through every holder, including
        // DEFAULT.
        this.rgbDiscount = rgbDiscount;
        this.flFactor = flFactor;
        this.flRoot = flRoot;
        this.zFactor = zFactor;
    }
}
