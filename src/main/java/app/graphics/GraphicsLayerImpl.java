/*
 * Operations a backing layer offers GraphicsLayer: getters for transform values, alpha, elevation,
 * position and size; setters for outline, clip, alpha, blend mode and color filter; and record,
 * which takes density, layout direction, the owning layer and a draw block. GraphicsLayer here
 * calls setClip, hasOverlappingRendering, getElevation, getAlpha, setOutline, record and release.
 */
package app.graphics;

import android.graphics.Matrix;
import android.graphics.Outline;

import kotlin.jvm.functions.Function1;

import shapes.ColorFilter;

import units.Density;
import units.LayoutDirection;

public interface GraphicsLayerImpl {
    SurfaceReflection defaultGate = SurfaceReflection.versionGate;

    float getScaleX();
    void setBlendMode(int o);
    void setTopLeft(long v);
    void setColorFilter(ColorFilter v);
    Matrix getMatrix();
    void setPositionAndSize(int x, int y, long v);
    float getScaleY();
    float getElevation();
    float getRotationX();
    float getRotationY();
    int getBlendMode();
    void setSize(long v);
    long getPosition();
    float getAlpha();
    void reset();
    boolean hasOverlappingRendering();
    void finishRecording();
    void prepare();
    void clearPaint();
    void release();
    void updateDisplayList();
    void invalidate();
    void clear();
    void setAlpha(float v);
    boolean isReleased();
    void discardDisplayList();
    void setOutline(Outline v);
    float getPivotX();
    float getPivotY();
    long getSize();
    void setPivotOffset(long v);
    float getRotationZ();
    void record(Density s, LayoutDirection d, GraphicsLayer graphLayer, Function1 drawBlock);
    void ensureDisplayList();
    float getAmbientShadowColor();
    void setClip(boolean v);
    int getPivotOffset();
}
