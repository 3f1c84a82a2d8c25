/*
 * Keeps the drawing state of one layer and drives a GraphicsLayerImpl with it: top-left position,
 * size, corner radius, optional path outline, density, layout direction and draw block.
 * updateOutline turns that state into a platform Outline when marked dirty, and getOutlineShape
 * turns it into a cached Shape. record calls the backing layer's record with the current draw
 * block. Child layers are tracked in a CompletableTask and discarded after each recording, or when
 * this layer's last recording is discarded.
 */
package app.graphics;

import android.graphics.Outline;
import android.os.Build;

import app.compat.AdLoader;

import containers.LayerMap;
import containers.MapDefaults;

import drawing.DensityDefaults;

import effects.RenderEffect;

import geometry.Geometry;
import geometry.PackedFloats;
import geometry.RectData;
import geometry.RoundRectData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shapes.AndroidPath;
import shapes.PathOutline;
import shapes.PathShape;
import shapes.RectShape;
import shapes.RoundRectShape;
import shapes.Shape;

import units.Density;
import units.LayoutDirection;

import app.util.AppUtils;

public final class GraphicsLayer {
    public long topLeft;
    public Density density;
    public LayoutDirection layoutDirection;
    public boolean dirty;
    public PathOutline outlinePath;
    public Lambda drawBlock;
    public boolean hasDrawn;
    public int recordingCount;
    public float cornerRadius;
    public Shape outlinePathCache;
    public final GraphicsLayerImpl layer;
    public long size;
    public RenderEffect renderEffect;
    public Outline outline;
    public long sizeOverride;
    public long pivotOffset;
    public boolean outlineClipped;
    public AndroidPath clipPath;
    public long unspecifiedSize;
    /**
     * Child-layer tracking built on CompletableTask fields. lock is a single current child, result
     * a map of current children, and listener and exception hold their counterparts from the
     * previous recording. completed is true while record runs.
     */
    public final CompletableTask childLayers;

    static {
        int version = Build.VERSION.SDK_INT;
        // On API 22 to 27 the hardware-canvas check runs once at class load. On 22 this resolves
        // the reflective lookup; on 23 and later it returns true at once.
        if (version < 28 && version >= 22) {
            // Resolves the reflective hardware canvas lookup once up front
            SurfaceReflection.outlineGate.supportsHardwareCanvasLock();
        }
    }

    public GraphicsLayer(GraphicsLayerImpl layer) {
        this.layer = layer;
        density = DensityDefaults.DEFAULT;
        layoutDirection = LayoutDirection.Ltr;
        drawBlock = DrawLambda.NOOP;
        dirty = true;

        topLeft = 0L;
        // sizeOverride and unspecifiedSize start at the same marker value. updateOutline and
        // getOutlineShape use sizeOverride in place of size only when it differs from that marker.
        sizeOverride = 9205357640488583168L;
        childLayers = new CompletableTask();

        layer.setClip(false);
        pivotOffset = 0L;
        size = 0L;
        unspecifiedSize = 9205357640488583168L;
    }

    /**
     * Rebuilds the platform outline only when dirty, then clears dirty. With no overlapping
     * rendering and no positive elevation the outline is removed. Otherwise a round-rect or path
     * outline is built, reusing one Outline object, and given the layer's alpha.
     */
    public final void updateOutline() {
        if (dirty) {
            GraphicsLayerImpl layer = this.layer;
            if (!layer.hasOverlappingRendering() && !(layer.getElevation() > 0.0F)) {
                layer.setOutline(null);
            } else {
                PathOutline pathOutline = outlinePath;
                if (pathOutline == null) {
                    Outline outline2 = this.outline;
                    if (outline2 == null) {
                        outline2 = new Outline();
                        this.outline = outline2;
                    }

                    long size = AdLoader.unpackLongToFloats(this.size);
                    long topLeft = this.topLeft;
                    long override = this.sizeOverride;
                    if (override != 9205357640488583168L) {
                        size = override;
                    }

                    // Each edge is rounded on its own: topLeft (1.4, 2.6) with size (10, 20) gives
                    // the rectangle 1, 3, 11, 23, since 11.4 rounds to 11 and 22.6 to 23.
                    int x = Math.round(Geometry.getX(topLeft));
                    int y = Math.round(Geometry.getY(topLeft));
                    int x1 = Math.round(AppUtils.unpackWidth(size) + Geometry.getX(topLeft));
                    int y1 = Math.round(AppUtils.unpackHeight(size) + Geometry.getY(topLeft));
                    outline2.setRoundRect(x, y, x1, y1, cornerRadius);
                    outline2.setAlpha(layer.getAlpha());
                    layer.setOutline(outline2);
                } else {
                    Outline outline2 = this.outline;
                    if (outline2 == null) {
                        outline2 = new Outline();
                        this.outline = outline2;
                    }

                    int version2 = Build.VERSION.SDK_INT;
                    // Above API 28 any path is used; on 28 and below only a convex one is. Above
                    // 30 the path is set through OutlineHelper. Otherwise it must be an
                    // AndroidPath and is set as a convex path. outlineClipped records whether the
                    // outline cannot clip.
                    if (version2 > 28 || ((AndroidPath) pathOutline).path.isConvex()) {
                        if (version2 > 30) {
                            OutlineHelper.api.setPath(outline2, pathOutline);
                        } else {
                            if (!(pathOutline instanceof AndroidPath)) {
                                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
                            }

                            AndroidPath path2 = (AndroidPath) pathOutline;
                            outline2.setConvexPath(path2.path);
                        }

                        outlineClipped = !outline2.canClip();
                    } else {
                        // A non-convex path on API 28 or lower empties the outline and sets
                        // outlineClipped.
                        Outline current = outline;
                        if (current != null) {
                            current.setEmpty();
                        }

                        outlineClipped = true;
                    }

                    outlinePath = pathOutline;

                    outline2.setAlpha(layer.getAlpha());
                    layer.setOutline(outline2);
                }
            }
        }

        dirty = false;
    }

    /**
     * Acts only once the layer has drawn and recordingCount is 0. It then discards the single
     * child and each mapped child, clears the map and releases the backing layer.
     */
    public final void discardChildLayers() {
        if (this.hasDrawn && this.recordingCount == 0) {
            CompletableTask p1 = this.childLayers;
            GraphicsLayer var2 = (GraphicsLayer) p1.lock;
            if (var2 != null) {
                var2.discardDisplayList();
                p1.lock = null;
            }

            LayerMap d1 = (LayerMap) p1.result;
            if (d1 != null) {
                Object[] object = d1.keys;
                long[] array = d1.metadata;
                // jj is the last metadata word to scan. Each earlier word covers 8 slots and the
                // last covers 7 (kk = 8 - 1), after which the loop stops. The slot index is word *
                // 8 + byte, so byte 2 of word 1 is slot 10. Words that fail the group test are
                // skipped without a scan.
                int jj = array.length - 2;
                if (jj >= 0) {
                    int ii = 0;
                    while (true) {
                        long m = array[ii];
                        // Each metadata word holds eight slot control bytes; a byte below 0x80 marks a full slot
                        if ((~m << 7 & m & 0x8080808080808080L) != -9187201950435737472L) {
                            int kk = 8 - (~(ii - jj) >>> 31);
                            for (int bit = 0; bit < kk; bit++) {
                                if ((255L & m) < 128L) {
                                    GraphicsLayer key = (GraphicsLayer) object[(ii << 3) + bit];
                                    key.discardDisplayList();
                                }
                                m >>= 8;
                            }
                            if (kk != 8) {
                                break;
                            }
                        }
                        if (ii == jj) {
                            break;
                        }
                        ++ii;
                    }
                }
                d1.clear();
            }
            layer.release();
        }
    }

    /**
     * Returns the cached shape if there is one; otherwise it builds and caches a new one. That is
     * a PathShape when a path outline is set, or else a rectangle from topLeft spanning the size
     * (or sizeOverride), rounded when cornerRadius is above 0.
     */
    public final Shape getOutlineShape() {
        Shape path2;
        Shape cachedOutlineAsPath = outlinePathCache;
        PathOutline androidPath = outlinePath;
        if (cachedOutlineAsPath != null) {
            return cachedOutlineAsPath;
        }

        if (androidPath != null) {
            path2 = new PathShape(androidPath);
            outlinePathCache = path2;
            return path2;
        }

        long size = AdLoader.unpackLongToFloats(this.size);
        long topLeft = this.topLeft;

        long override = sizeOverride;
        if (override != 9205357640488583168L) {
            size = override;
        }

        float x = Geometry.getX(topLeft);
        float y = Geometry.getY(topLeft);
        float x1 = AppUtils.unpackWidth(size) + x;
        float y1 = AppUtils.unpackHeight(size) + y;
        float cornerRadius = this.cornerRadius;

        if (cornerRadius > 0.0f) {
            float radius = cornerRadius;
            // The radius is packed into both float halves and read back, so every corner gets the
            // same horizontal (high 32 bits) and vertical (low 32 bits) radius.
            long radius2 = (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & (0xFFFFFFFFL);
            float horizontal = PackedFloats.x(radius2);
            float vertical = PackedFloats.y(radius2);
            long radiusHorizontal = Float.floatToRawIntBits(horizontal);
            long cornerRadii = (
                    Float.floatToRawIntBits(vertical) & (0xFFFFFFFFL)) | radiusHorizontal << 32;
            var data = new RoundRectData(
                    x, y, x1, y1,
                    cornerRadii, cornerRadii, cornerRadii, cornerRadii);
            path2 = new RoundRectShape(data);
        } else {
            var rect = new RectData(x, y, x1, y1);
            path2 = new RectShape(rect);
        }
        outlinePathCache = path2;

        return path2;
    }

    /**
     * Lowers recordingCount by one before discardChildLayers checks whether the children can go.
     */
    public final void discardDisplayList() {
        recordingCount--;
        discardChildLayers();
    }

    /**
     * Moves the current child layers into the previous-recording slots, then records through the
     * backing layer with completed set. Afterwards it discards every layer left in the previous
     * slots and clears them. The map moves by copying into the exception map, which is created on
     * first need and reused.
     */
    public final void record() {
        CompletableTask p1 = childLayers;
        p1.listener = (GraphicsLayer) p1.lock;
        p1.lock = null;
        LayerMap d1 = (LayerMap) p1.result;
        if (d1 != null && d1.isNotEmpty()) {
            LayerMap e1 = (LayerMap) p1.exception;
            if (e1 == null) {
                int capacity = MapDefaults.DEFAULT_CAPACITY;
                e1 = new LayerMap();
                p1.exception = e1;
            }
            e1.putAll(d1);
            d1.clear();
        }

        p1.completed = true;
        Density density = this.density;
        LayoutDirection layoutDirection = this.layoutDirection;
        Lambda drawBlock = this.drawBlock;

        layer.record(density, layoutDirection, this, (Function1) drawBlock);
        p1.completed = false;
        GraphicsLayer c2 = (GraphicsLayer) p1.listener;
        if (c2 != null) {
            c2.discardDisplayList();
        }

        LayerMap e1 = (LayerMap) p1.exception;
        if (e1 != null && e1.isNotEmpty()) {
            Object[] object = e1.keys;
            long[] array = e1.metadata;
            int jj = array.length - 2;
            if (jj >= 0) {
                int ii = 0;
                while (true) {
                    long m = array[ii];
                    // Each metadata word holds eight slot control bytes; a byte below 0x80 marks a full slot
                    if ((~m << 7 & m & 0x8080808080808080L) != -9187201950435737472L) {
                        int kk = 8 - (~(ii - jj) >>> 31);
                        for (int bit = 0; bit < kk; bit++) {
                            if ((255L & m) < 128L) {
                                GraphicsLayer key = (GraphicsLayer) object[(ii << 3) + bit];
                                key.discardDisplayList();
                            }
                            m >>= 8;
                        }
                        if (kk != 8) {
                            break;
                        }
                    }
                    if (ii == jj) {
                        break;
                    }
                    ii++;
                }
            }
            e1.clear();
        }
    }
}
