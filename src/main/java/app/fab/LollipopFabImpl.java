/*
 * Supplies the floating action button's background and elevation behaviour using API 21 platform
 * features. updateBackground builds a tinted shape, optionally layers a gradient stroke beneath
 * it, and wraps the result in a ripple that becomes contentBackground; setRippleColor later
 * recolours that ripple in place. Elevation reaches the view two ways: on API 21 onStateChanged
 * sets elevation and translationZ directly from the press, focus and hover state, while later
 * versions get a StateListAnimator that onElevationsChanged builds from createElevationAnimator.
 * getPadding and needsShadowPadding share one size test, and updatePadding runs on attach and
 * after elevation changes when that test asks for it.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import shape.ShapeDrawable;
import shape.ShapeModel;

import content.ColorCompat;

import app.ripple.RippleColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import wrapper.DelegatingCallbacks;

public final class LollipopFabImpl extends FabImpl {
    /**
     * The animator this class last installed on the view. onElevationsChanged compares it with the
     * view's current animator and rebuilds only while they match, so an animator set from
     * elsewhere is left in place. It starts null, so the first rebuild happens only if the view
     * has no animator of its own.
     */
    public StateListAnimator stateAnimator;

    public LollipopFabImpl(FloatingActionButton fab, DelegatingCallbacks delegatingCallbacks) {
        super(fab, delegatingCallbacks);
    }

    @Override
    public final float getElevation() {
        // Reads the live value from the view rather than a stored field, so it reflects whatever
        // the state animator or onStateChanged last applied.
        return this.fab.getElevation();
    }

    @Override
    public final void onAttachedToWindow() {
        this.updatePadding();
    }

    @Override
    public final void onRemoved() {
    }

    @Override
    public final void updateBackground(ColorStateList color, PorterDuff.Mode mode, ColorStateList rippleColor, int borderWidth) {
        ShapeModel model = this.shapeModel;
        // getClass() throws NullPointerException here when shapeModel is null, before any drawable
        // is built.
        model.getClass();

        // A new shape drawable replaces the previous one on every call; the tint list and optional
        // mode are applied before it is initialized with the button's context.
        this.shapeDrawable = new EventDetails(model);
        this.shapeDrawable.setTintList(color);

        // A null mode keeps the drawable's default tint mode.
        if (mode != null) {
            this.shapeDrawable.setTintMode(mode);
        }

        this.shapeDrawable.initialize(this.fab.getContext());

        Drawable drawable;

        if (borderWidth > 0) {

            Context context = this.fab.getContext();

            ShapeModel strokeModel = this.shapeModel;

            StrokeDrawable stroke = new StrokeDrawable(Objects.requireNonNull(strokeModel));

            // The four gradient colours are resolved from resources on each call, so a theme or
            // configuration change takes effect the next time the background is rebuilt.
            int topOuterColor = ColorCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
            int topInnerColor = ColorCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
            int endInnerColor = ColorCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
            int endOuterColor = ColorCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);

            stroke.topOuterColor = topOuterColor;
            stroke.topInnerColor = topInnerColor;
            stroke.endInnerColor = endInnerColor;
            stroke.endOuterColor = endOuterColor;

            float width = (float) borderWidth;

            // The paint width is 1.3333 times the border width: a borderWidth of 3 gives a paint
            // stroke of 4.0. The reset and redraw are skipped when the width is unchanged.
            if (stroke.strokeWidth != width) {
                stroke.strokeWidth = width;
                stroke.paint.setStrokeWidth(width * 1.3333F);
                stroke.dirty = true;
                stroke.invalidateSelf();
            }

            // The stroke colour is picked from the tint list for the drawable's current state,
            // falling back to the existing strokeColor when no state matches. A null list leaves
            // strokeColor unchanged, but tintList still becomes null.
            if (color != null) {
                stroke.strokeColor = color.getColorForState(stroke.getState(), stroke.strokeColor);
            }

            stroke.tintList = color;
            stroke.dirty = true;
            stroke.invalidateSelf();
            this.strokeDrawable = stroke;

            StrokeDrawable border = this.strokeDrawable;
            // Both layers are null-checked before they go into the LayerDrawable.
            border.getClass();

            ShapeDrawable shapeDrawable = this.shapeDrawable;

            shapeDrawable.getClass();

            // The border is drawn beneath the shape
            Drawable[] drawables =
                    {
                            border,
                            this.shapeDrawable
                    };

            drawable = new LayerDrawable(drawables);

        } else {
            // Clearing strokeDrawable stops a stroke from an earlier call that had a border from
            // outliving it.
            this.strokeDrawable = null;
            drawable = this.shapeDrawable;
        }

        // Both this path and setRippleColor pass the ripple colour through RippleColors.sanitize,
        // so they treat it the same way.
        ColorStateList sanitizedColor = RippleColors.sanitize(rippleColor);

        // The ripple wraps either the bare shape or the border-plus-shape layer, with no mask
        // drawable, and serves as the content background.
        this.rippleDrawable = new RippleDrawable(sanitizedColor, drawable, null);
        this.contentBackground = this.rippleDrawable;
    }

    @Override
    public final void setRippleColor(ColorStateList rippleColor) {
        // Recolours the existing ripple without rebuilding the background. Before updateBackground
        // has produced a RippleDrawable, the superclass handles the call.
        if (this.rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) this.rippleDrawable).setColor(RippleColors.sanitize(rippleColor));
        } else {
            super.setRippleColor(rippleColor);
        }

    }

    @Override
    public final void onStateChanged(int[] state) {
        // Only API 21 sets elevation by hand; later versions use the StateListAnimator
        if (Build.VERSION.SDK_INT == 21) {
            FloatingActionButton button = this.fab;

            // A disabled button loses all lift. An enabled one keeps the base elevation, and
            // translationZ is chosen with pressed taking priority: a button that is both pressed
            // and focused gets pressedTranslationZ.
            if (button.isEnabled()) {
                button.setElevation(this.elevation);
                if (button.isPressed()) {
                    button.setTranslationZ(this.pressedTranslationZ);
                } else if (!button.isFocused() && !button.isHovered()) {
                    button.setTranslationZ(0.0F);
                } else {
                    button.setTranslationZ(this.focusedTranslationZ);
                }
            } else {
                button.setElevation(0.0F);
                button.setTranslationZ(0.0F);
            }
        }

    }

    @Override
    public final void onCompatShadowChanged() {
    }

    @Override
    public final void getPadding(Rect rect) {
        // There are three cases. When the button's n field is true, the superclass decides.
        // Otherwise, with shadow padding enabled and the button smaller than minSize, half the
        // shortfall pads every side. In all other cases there is no padding.
        if (((FloatingActionButton) this.shadowHelper.view).n) {
            super.getPadding(rect);
        } else if (this.shadowPaddingEnabled && this.fab.getSizeDimension() < this.minSize) {
            // Integer division rounds down: minSize 48 and size 40 give 4 on each side, while a
            // difference of 7 gives 3.
            int padding = (this.minSize - this.fab.getSizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        } else {
            rect.set(0, 0, 0, 0);
        }

    }

    @Override
    public final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdk = Build.VERSION.SDK_INT;
        View view = this.fab;

        // API 21 builds no animator, since onStateChanged applies the stored elevation fields
        // itself; here the view's drawable state is only refreshed.
        if (sdk == 21) {
            view.refreshDrawableState();
        } else {

            StateListAnimator current = view.getStateListAnimator();

            StateListAnimator previous = this.stateAnimator;

            // Replace the animator only if it is still the one set here
            if (current == previous) {
                StateListAnimator stateListAnimator = new StateListAnimator();
                // StateListAnimator runs the first entry whose state set matches, so the order
                // sets priority. Pressed beats hovered-and-focused, then focused, then hovered,
                // then plain enabled. The empty set comes last as the catch-all for a disabled
                // button.
                stateListAnimator.addState(
                        FabImpl.PRESSED_ENABLED_STATE_SET,
                        this.createElevationAnimator(elevation, pressedTranslationZ));

                stateListAnimator.addState(FabImpl.HOVERED_FOCUSED_ENABLED_STATE_SET,
                        this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));

                stateListAnimator.addState(FabImpl.FOCUSED_ENABLED_STATE_SET,
                        this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));

                stateListAnimator.addState(FabImpl.HOVERED_ENABLED_STATE_SET,
                        this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));

                // Entering the plain enabled state runs its steps one after another: elevation
                // jumps to the base value, then translationZ eases to 0 over 100 ms.
                AnimatorSet enabledSet = new AnimatorSet();

                List<Animator> animators = new ArrayList<>();

                Animator animator = ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0L);

                animators.add(animator);

                // On API 22 to 24 an extra 100 ms step first holds translationZ at the value it
                // had when this animator was built, so the sequence takes 200 ms in all.
                if (sdk >= 22 && sdk <= 24) {
                    animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100L);

                    animators.add(animator);
                }

                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0.0F).setDuration(100L);
                animators.add(animator);
                enabledSet.playSequentially(animators.toArray(new Animator[0]));

                enabledSet.setInterpolator(FabImpl.ANIMATION_INTERPOLATOR);
                stateListAnimator.addState(FabImpl.ENABLED_STATE_SET, enabledSet);
                // The empty state set zeroes both elevation and translationZ.
                stateListAnimator.addState(FabImpl.EMPTY_STATE_SET, this.createElevationAnimator(0.0F, 0.0F));
                this.stateAnimator = stateListAnimator;

                // The animator is recorded before it is installed, so the next call recognises it
                // as its own.
                view.setStateListAnimator(stateListAnimator);
            }
        }

        // Padding is refreshed on every SDK path, but only when needsShadowPadding reports that it
        // is needed.
        if (this.needsShadowPadding()) {
            this.updatePadding();
        }

    }

    @Override
    public final boolean needsShadowPadding() {
        boolean needsPadding;
        // True in the same two cases where getPadding does not take its all-zero branch, so
        // callers can skip updatePadding otherwise.
        if (((FloatingActionButton) this.shadowHelper.view).n
                || this.shadowPaddingEnabled && this.fab.getSizeDimension() < this.minSize) {
            needsPadding = true;
        } else {
            needsPadding = false;
        }

        return needsPadding;
    }

    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();

        FloatingActionButton button = this.fab;

        // Elevation is set instantly, with duration 0. At the same time translationZ animates to
        // its target over 100 ms, and both run under the shared interpolator.
        set.play(ObjectAnimator.ofFloat(button, "elevation", elevation).setDuration(0L)).with(
                ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, translationZ)
                        .setDuration(100L));

        set.setInterpolator(FabImpl.ANIMATION_INTERPOLATOR);
        return set;
    }
}
