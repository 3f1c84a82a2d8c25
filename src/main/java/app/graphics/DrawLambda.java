/*
 * Draw blocks chosen by mode: NOOP (mode 0) draws nothing, and DRAW (any other mode) fills a
 * rectangle in Defaults.DEFAULT_COLOR. GraphicsLayer starts with NOOP as its draw block.
 */
package app.graphics;

import drawing.DrawScope;
import drawing.DrawStyleDefaults;

import geometry.Geometry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shapes.Defaults;

import app.util2.KoinHolder;

import app.util.AppUtils;

public final class DrawLambda extends Lambda implements Function1 {
    public final int mode;

    public DrawLambda(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object draw) {
        switch (mode) {
            case 0:
                final var blank = (DrawScope) draw;
                return Unit.INSTANCE;

            default:
                var scope = (DrawScope) draw;
                long color = Defaults.DEFAULT_COLOR;
                long size = scope.getSize();
                // Packs the scope's width and height, each minus the coordinate Geometry reads
                // from 0L, and passes the result to drawRect with the FILL style.
                long pos = KoinHolder.packFloats(
                        AppUtils.unpackWidth(size) - Geometry.getX(0L),
                        AppUtils.unpackHeight(size) - Geometry.getY(0L));
                scope.drawRect(color, pos, DrawStyleDefaults.FILL);
            break;
        }
        return Unit.INSTANCE;
    }

    public static final DrawLambda NOOP = new DrawLambda(1, 0);
    public static final DrawLambda DRAW = new DrawLambda(1, 1);
}
