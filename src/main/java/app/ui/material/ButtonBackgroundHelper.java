/*
 * Builds and updates a MaterialButton's background from the inset, stroke, tint, ripple and shape
 * fields held here. updateBackground assembles a stack from two shaped drawables: a background one
 * with tint and stroke, and a transparent surface one with stroke only. It wraps them with the
 * insets and a ripple mask and keeps the result in layers. getShapeLayer and getInnerLayer dig
 * single layers back out, so setShapeAppearance and updateStroke can change them in place. Until
 * updateBackground has run, layers is null and those in-place updates do nothing.
 */
package app.ui.material;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.R$attr;
import com.google.android.material.button.MaterialButton;

import app.ripple.MaterialShapeWrapper;
import ripple.RippleColors;
import app.ripple.ShapeDrawableState;
import shape.ShapeModel;
import shape.ShapeableLayer;
import shape.ShapedDrawable;
import theme.LogUtil;
import views.ViewRegistry;

import java.util.WeakHashMap;

public final class ButtonBackgroundHelper {
    public static final boolean USE_LAYER_DRAWABLE;
    public static final boolean IS_PRE_LOLLIPOP_MR1;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable mask;
    public boolean cornerRadiusSet;
    public LayerDrawable layers;
    public int shadowCompat;
    public boolean useSurfaceColor = false;
    /**
     * While true, setShapeAppearance and updateInsets skip rebuilding the background.
     */
    public boolean updatesSuspended = false;
    public boolean pendingUpdate = false;
    public boolean enabled = true;
    public final MaterialButton button;
    public ShapeModel shapeAppearance;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        USE_LAYER_DRAWABLE = true;
        // On API 22 and below, setShapeAppearance rebuilds the whole background instead of
        // changing layers in place.
        IS_PRE_LOLLIPOP_MR1 = sdkInt <= 22;
    }

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeModel shapeModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeModel;
    }

    /**
     * Returns the layer at index 2 when the stack has more than two layers, index 1 when it has
     * exactly two, and null for none or one. In both stacks updateBackground builds, this is the
     * mask layer.
     */
    public final ShapeableLayer getInnerLayer() {
        LayerDrawable layerDrawable = this.layers;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.layers.getNumberOfLayers() > 2) {
            return (ShapeableLayer) this.layers.getDrawable(2);
        }
        return (ShapeableLayer) this.layers.getDrawable(1);
    }

    /**
     * true picks the surface drawable and false the tinted background drawable. On the ripple
     * path, layer 0 is the InsetDrawable, which is unwrapped to the inner LayerDrawable ordered
     * surface then background. The other path's outer stack has the same order.
     */
    public final ShapedDrawable getShapeLayer(boolean toggle) {
        LayerDrawable layerDrawable = this.layers;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        if (USE_LAYER_DRAWABLE) {
            return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) this.layers.getDrawable(0)).getDrawable()).getDrawable(toggle ? 0 : 1);
        }
        return (ShapedDrawable) this.layers.getDrawable(toggle ? 0 : 1);
    }

    public final void setShapeAppearance(ShapeModel shapeModel) {
        this.shapeAppearance = shapeModel;
        // Padding is saved before the rebuild and restored after it, because installing a new
        // background can reset the view's padding.
        if (IS_PRE_LOLLIPOP_MR1 && !this.updatesSuspended) {
            WeakHashMap weakHashMap = ViewRegistry.views;
            View view = this.button;
            int paddingStart = view.getPaddingStart();
            int paddingTop = view.getPaddingTop();
            int paddingEnd = view.getPaddingEnd();
            int paddingBottom = view.getPaddingBottom();
            updateBackground();
            view.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }
        // Each in-place update is skipped when its layer is null, for example before the first
        // updateBackground.
        if (getShapeLayer(false) != null) {
            getShapeLayer(false).setShapeAppearanceModel(shapeModel);
        }
        if (getShapeLayer(true) != null) {
            getShapeLayer(true).setShapeAppearanceModel(shapeModel);
        }
        if (getInnerLayer() != null) {
            getInnerLayer().setShapeAppearanceModel(shapeModel);
        }
    }

    /**
     * Padding is read before updateBackground can reset it, then shifted by the change in each
     * inset. Example: paddingTop 10 with insetTop changing from 6 to 4 gives 10 + 4 - 6 = 8.
     */
    public final void updateInsets(int top, int bottom) {
        WeakHashMap weakHashMap = ViewRegistry.views;
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.updatesSuspended) {
            updateBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + top) - oldTop, paddingEnd, (paddingBottom + bottom) - oldBottom);
    }

    public final void updateBackground() {
        ShapedDrawable backgroundDrawable = new ShapedDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        backgroundDrawable.attachContext(materialButton.getContext());
        backgroundDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            backgroundDrawable.setTintMode(mode);
        }
        float f = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        backgroundDrawable.setStrokeWidth(f);
        backgroundDrawable.setStrokeColor(colorStateList);
        ShapedDrawable surfaceDrawable = new ShapedDrawable(this.shapeAppearance);
        // The surface drawable has a transparent fill, so it draws only its stroke: in
        // colorSurface when useSurfaceColor is set, and transparent otherwise.
        surfaceDrawable.setTint(0);
        float f2 = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? LogUtil.resolveColor(materialButton, R$attr.colorSurface) : 0;
        surfaceDrawable.setStrokeWidth(f2);
        surfaceDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        Drawable drawable;
        if (USE_LAYER_DRAWABLE) {
            ShapedDrawable maskDrawable = new ShapedDrawable(this.shapeAppearance);
            this.mask = maskDrawable;
            // A ripple mask is used only for its alpha, so an opaque fill limits the ripple to the
            // shape.
            maskDrawable.setTint(-1);
            ColorStateList ripple = RippleColors.sanitize(this.rippleColor);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable});
            // The insets wrap only the content stack; the ripple's mask is passed to
            // RippleDrawable directly.
            InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
            RippleDrawable rippleDrawable = new RippleDrawable(ripple, insetDrawable, this.mask);
            drawable = rippleDrawable;
            this.layers = rippleDrawable;
        } else {
            ShapeModel shapeModel = this.shapeAppearance;
            ShapedDrawable rippleShape = new ShapedDrawable(shapeModel);
            ShapeDrawableState state = new ShapeDrawableState();
            state.delegate = rippleShape;
            state.drawing = false;
            MaterialShapeWrapper wrapper = new MaterialShapeWrapper(state);
            this.mask = wrapper;
            wrapper.setTintList(RippleColors.sanitize(this.rippleColor));
            LayerDrawable layerDrawable = this.layers = new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable, this.mask});
            drawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setInternalBackground(drawable);
        // Shadow and the button's current drawable state are pushed into the fresh background
        // layer, so it reflects the button's state right away.
        ShapedDrawable shapeLayer = getShapeLayer(false);
        if (shapeLayer != null) {
            shapeLayer.setShadowCompat(this.shadowCompat);
            shapeLayer.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Applies the stroke settings of updateBackground to the existing layers without rebuilding.
     * The surface layer is touched only when the background layer exists too.
     */
    public final void updateStroke() {
        int surfaceColor = 0;
        ShapedDrawable shapeLayer = getShapeLayer(false);
        ShapedDrawable shapeLayer2 = getShapeLayer(true);
        if (shapeLayer != null) {
            float f = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            shapeLayer.setStrokeWidth(f);
            shapeLayer.setStrokeColor(colorStateList);
            if (shapeLayer2 != null) {
                float f2 = this.strokeWidth;
                if (this.useSurfaceColor) {
                    surfaceColor = LogUtil.resolveColor(this.button, R$attr.colorSurface);
                }
                shapeLayer2.setStrokeWidth(f2);
                shapeLayer2.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
