/*
 * Constant state shared by MaterialShapeWrapper: it owns the wrapped MaterialShapeDrawable and the
 * shouldDraw flag, and newDrawable wraps a fresh copy so each new wrapper gets its own state
 * object.
 */
package app.ripple;

import com.google.android.material.shape.MaterialShapeDrawable;

import android.graphics.drawable.Drawable;

public final class ShapeDrawableState extends Drawable.ConstantState {

    public MaterialShapeDrawable shapeDrawable;

    public boolean shouldDraw;

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.shapeDrawable = (MaterialShapeDrawable) shapeDrawableState.shapeDrawable.getConstantState().newDrawable();
        this.shouldDraw = shapeDrawableState.shouldDraw;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new MaterialShapeWrapper(new ShapeDrawableState(this));
    }

    /**
     * Leaves shapeDrawable null; it must be set before a wrapper draws or copies this state.
     */
    public ShapeDrawableState() {
    }
}
