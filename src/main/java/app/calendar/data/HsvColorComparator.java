package app.calendar.data;

import android.graphics.Color;

/**
 * The ColorRepository Koin provides: an account's event colours in hue order, then saturation,
 * then value (so a palette reads as a colour wheel).
 */
public final class HsvColorComparator implements ColorRepository {
    @Override
    public int compare(Integer lhs, Integer rhs) {
        float[] left = new float[3];
        float[] right = new float[3];
        Color.colorToHSV(lhs, left);
        Color.colorToHSV(rhs, right);
        for (int i = 0; i < 3; i++) {
            int order = Float.compare(left[i], right[i]);
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }
}
