/*
 * Drawable that forwards drawing, bounds, state, alpha, color filter, shape appearance and tint to
 * the MaterialShapeDrawable held in its ShapeDrawableState. Drawing happens only while the state's
 * shouldDraw flag is set, and onStateChange recomputes that flag from the state set. The state
 * doubles as the constant state, so newDrawable and mutate build new wrappers or states around
 * copies of the delegate.
 */
package app.ripple;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class MaterialShapeWrapper extends Drawable implements Shapeable, TintAwareDrawable {

    public ShapeDrawableState state;

    public MaterialShapeWrapper(ShapeDrawableState shapeDrawableState) {
        this.state = shapeDrawableState;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        ShapeDrawableState shapeDrawableState = this.state;
        // Skips drawing entirely while shouldDraw is false, leaving the canvas untouched.
        if (shapeDrawableState.shouldDraw) {
            shapeDrawableState.shapeDrawable.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        this.state.shapeDrawable.getClass();
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean isStateful() {
        // Always stateful, so the framework calls onStateChange on every state change and
        // shouldDraw can follow it.
        return true;
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable mutate() {
        // Replaces the state with a copy whose delegate is rebuilt from the old delegate's
        // constant state, keeping shouldDraw, so later changes go to that new delegate.
        this.state = new ShapeDrawableState(this.state);
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        // The delegate needs the same bounds because draw renders it directly, with no
        // translation.
        super.onBoundsChange(rect);
        this.state.shapeDrawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onStateChange(int[] stateSet) {
        boolean onStateChange = super.onStateChange(stateSet);
        boolean changed = this.state.shapeDrawable.setState(stateSet);
        boolean shouldDraw = RippleUtils.shouldDrawRippleCompat(stateSet);
        ShapeDrawableState shapeDrawableState = this.state;
        // A flipped shouldDraw on its own returns true, so the owner redraws even when the
        // delegate reported no change.
        if (shapeDrawableState.shouldDraw != shouldDraw) {
            shapeDrawableState.shouldDraw = shouldDraw;
            return true;
        }
        return onStateChange || changed;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.state.shapeDrawable.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.state.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override // shape.Shapeable
    public final ShapeAppearanceModel getShapeAppearanceModel() {
        return this.state.shapeDrawable.getShapeAppearanceModel();
    }

    @Override // shape.Shapeable
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.state.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override // tint.TintAware
    public final void setTint(int i) {
        this.state.shapeDrawable.setTint(i);
    }

    @Override // tint.TintAware
    public final void setTintList(ColorStateList colorStateList) {
        this.state.shapeDrawable.setTintList(colorStateList);
    }

    @Override // tint.TintAware
    public final void setTintMode(PorterDuff.Mode mode) {
        this.state.shapeDrawable.setTintMode(mode);
    }
}
