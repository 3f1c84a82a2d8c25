/*
 * Stores one sample of a moving rectangle: bounds, time, curve and rotation settings, plus named
 * custom attributes. Points order by time through compareTo. setup copies settings and filtered
 * attributes from a source object; calcRelativeTo turns the position into a radius and angle
 * around another point's center and attaches a path; getPoint later rebuilds a center point from
 * interpolated values, going through that path when one is attached.
 */
package motion;

import G0.q_2;

import java.util.LinkedHashMap;
import java.util.Set;

public final class MotionPoint implements Comparable {
    public static final String[] attributeNames = {"position", "x", "y", "width", "height", "pathRotate"};
    /**
     * After calcRelativeTo, x holds a radius and y an angle in radians rather than a position.
     */
    public float x;
    public float y;
    public float width;
    public float height;
    public B0.e_2 easingCurve;
    /**
     * When non-null, getPoint reads x and y as polar offsets from the path's position.
     */
    public q_2 path;
    public int flags;
    /**
     * The no-argument constructor sizes both caches at 18 entries.
     */
    public double[] cachePos;
    public double[] cacheVel;
    /**
     * Sole sort key used by compareTo.
     */
    public float time;
    public int mode;
    public int curveType;
    /**
     * NaN means unset; when set, calcRelativeTo reads it in degrees as the fixed angle.
     */
    public float pathRotateOrigin;
    public float pathRotate;
    public float alpha;
    public int visibility;
    /**
     * Filled by setup, keyed by attribute name in insertion order; it is not cleared, so repeated
     * setup calls add to or overwrite earlier entries.
     */
    public LinkedHashMap customAttributes;

    /**
     * Two NaNs count as equal, NaN against a number as different, and otherwise only a gap above
     * 1e-6 counts; for example 0.5f and 0.5001f differ.
     */
    public static boolean differs(float a, float b) {
        boolean result;

        if (!Float.isNaN(a) && !Float.isNaN(b)) {
            result = java.lang.Math.abs(a - b) > 1.0E-6f;
        } else {
            result = Float.isNaN(a) != Float.isNaN(b);
        }

        return result;
    }

    /**
     * Takes x, y, width and height from values by type codes 1 to 4, a later entry of the same
     * code winning, then writes the point at the given fractions across the rectangle into out[0]
     * and out[1].
     */
    public static void interpolateRect(float progressX, float progressY, float[] out, int[] types, double[] values, double[] values2) {
        float x = 0f;
        float y = 0f;
        float width = 0f;
        float height = 0f;

        for (int i = 0; i < types.length; ++i) {
            int type = types[i];
            float value = (float)values[i];
            double deriv = values2[i];

            switch (type) {
                case 1:
                    x = value;
                    break;
                case 2:
                    y = value;
                    break;
                case 3:
                    width = value;
                    break;
                case 4:
                    height = value;
                    break;
                default:
                    break;
            }
        }

        // With w and h at zero, oldX and oldY equal x and y.
        float w = 0f;
        float h = 0f;
        float oldX = x - w * width / 2.0F;
        float oldY = y - h * height / 2.0F;

        // Linear blend from left edge to right edge: x 10, width 20, progressX 0.25 gives 30 times
        // 0.25 plus 0.75 times 10, which is 15.
        float dx = (width * 1.0F + oldX) * progressX + (1.0F - progressX) * oldX;
        float dy = (height * 1.0F + oldY) * progressY + (1.0F - progressY) * oldY;

        out[0] = dx + 0f;
        out[1] = dy + 0f;
    }

    /**
     * Copies curve type, mode, path rotation and visibility from the source's d member, the
     * rotation origin from its e member, and the easing curve derived from d.
     */
    public final void setup(I0.h_2 source) {
        this.easingCurve = B0.e_2.d(source.d.d);

        I0.j_2 motion = source.d;
        this.curveType = motion.e;
        this.mode = motion.b;
        this.pathRotate = motion.h;
        this.visibility = motion.f;
        this.pathRotateOrigin = source.e.C;

        Set<String> attributeNames = source.g.keySet();
        for (String name : attributeNames) {
            I0.a_2 attr = (I0.a_2) source.g.get(name);
            if (attr != null) {
                int motionType = y.H_2.g(attr.c);

                // Attributes whose mapped code is 4, 5 or 7 are left out; null entries are skipped
                // before mapping.
                if (motionType != 4 && motionType != 5 && motionType != 7) {
                    this.customAttributes.put(name, attr);
                }
            }
        }
    }

    /**
     * Starts from the stored bounds, overrides them by type codes 1 to 4, and writes a center into
     * points[base] and points[base + 1], so points needs at least base + 2 entries.
     */
    public final void getPoint(double time, int[] types, double[] values, float[] points, int base) {
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;

        for (int i = 0; i < types.length; ++i) {
            int type = types[i];
            float value = (float)values[i];

            switch (type) {
                case 1:
                    x = value;
                    break;
                case 2:
                    y = value;
                    break;
                case 3:
                    width = value;
                    break;
                case 4:
                    height = value;
                    break;
                default:
                    break;
            }
        }

        q_2 path = this.path;
        if (path != null) {
            float[] pos = new float[2];
            float[] vel = new float[2];
            // pos is read after this call as the path's point at the given time.
            path.c(time, pos, vel);

            // x and y hold a radius and an angle around the path's position.
            float px = pos[0];
            float py = pos[1];
            double radius = x;
            double angle = y;
            // Inverse of calcRelativeTo: path point (100, 50), radius 10 and angle pi/2 give sin 1
            // and cos 0, so the center lands at (110, 50) once half the size is added back.
            x = (float) (Math.sin(angle) * radius + (double) px - (double) (width / 2.0F));
            y = (float) ((double) py - Math.cos(angle) * radius - (double) (height / 2.0F));
        }

        // Half the width and height are added so the output is the center, not the top-left
        // corner.
        points[base] = x + width / 2.0F + 0f;
        points[base + 1] = y + height / 2.0F + 0f;
    }

    @Override
    public final int compareTo(Object other) {
        // Any argument that is not a MotionPoint throws ClassCastException; Float.compare places
        // NaN times after all others.
        MotionPoint p2 = (MotionPoint) other;
        return Float.compare(this.time, p2.time);
    }

    public final void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * NaN marks the rotation values as unset and -1 marks curve type and mode as unset.
     */
    public MotionPoint() {
        this.visibility = 0;
        this.pathRotate = Float.NaN;
        this.curveType = -1;
        this.mode = -1;
        this.pathRotateOrigin = Float.NaN;
        this.path = null;
        this.customAttributes = new LinkedHashMap();
        this.flags = 0;
        this.cachePos = new double[18];
        this.cacheVel = new double[18];
    }

    public final void calcRelativeTo(q_2 motion, MotionPoint point) {
        // Offset from point's center to this center; dx 3 and dy 4 give radius 5.
        float otherLeft = this.x + this.width / 2.0F - point.x - point.width / 2.0F;
        float otherTop = this.y + this.height / 2.0F - point.y - point.height / 2.0F;

        this.path = motion;
        this.x = (float) java.lang.Math.hypot((double) otherTop, (double) otherLeft);
        if (Float.isNaN(this.pathRotateOrigin)) {
            // Adding a quarter turn makes angle 0 point along negative y, matching the sin and
            // minus cos terms in getPoint, which recover 3 and 4 from radius 5.
            this.y = (float) (java.lang.Math.atan2((double) otherTop, (double) otherLeft) + 1.5707963267948966);
        } else {
            // A set rotation origin, in degrees, replaces the computed angle; the radius is still
            // the center distance.
            this.y = (float) java.lang.Math.toRadians((double) this.pathRotateOrigin);
        }
    }

    /**
     * Leaves every field at its Java default, so the caches and the attribute map are null and
     * rotation origin is 0, not NaN.
     */
    public MotionPoint(int unused) {}
}
