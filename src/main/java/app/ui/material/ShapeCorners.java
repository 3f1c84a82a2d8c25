package app.ui.material;

import shape.CornerMeasure;
import shape.FixedCornerSize;

public final class ShapeCorners {
    /**
     * A corner size of zero, for square corners.
     */
    public static final FixedCornerSize ZERO_CORNER = new FixedCornerSize(0.0f);
    public final CornerMeasure topLeft;
    public final CornerMeasure bottomLeft;
    public final CornerMeasure bottomRight;
    public final CornerMeasure topRight;

    /**
     * Parameters run top-left, top-right, bottom-left, bottom-right, which differs from the field
     * order. Callers must follow the parameter order.
     */
    public ShapeCorners(CornerMeasure topLeft, CornerMeasure topRight, CornerMeasure bottomLeft, CornerMeasure bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}
