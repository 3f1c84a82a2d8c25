/*
 * A custom view that adds no drawing of its own: its only constructor requires a non-null context,
 * and onDraw checks the canvas is non-null before deferring to View.
 */
package com.jalvivex.core.presentation.ui.monthbyweek;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DayOfWeekView extends View {
    public DayOfWeekView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
    }
}
