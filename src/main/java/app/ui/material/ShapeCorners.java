/*
 * Holds one CornerSize per corner of a shape, plus ZERO_CORNER as a shared corner of size zero.
 */
package app.ui.material;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class ShapeCorners {
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0f);
    public final CornerSize topLeft;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topRight;

    /**
     * Arguments run top-left, top-right, bottom-left, bottom-right, which differs from the order
     * of the fields, so callers must pass them in argument order.
     */
    public ShapeCorners(CornerSize topLeft, CornerSize topRight, CornerSize bottomLeft, CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}
