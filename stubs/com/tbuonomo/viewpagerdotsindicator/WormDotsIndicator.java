// Stand-in for com.tbuonomo:dotsindicator's WormDotsIndicator (the library is not on this build):
// a row of dots, one per page of the attached ViewPager2, the current page's dot drawn opaque.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class WormDotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 pager;

    public WormDotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * Here attrs only reaches View, so dot colour and spacing are fixed, while the library's
     * WormDotsIndicator reads dot colour, size and spacing from XML attributes.
     */
    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(ViewPager2 viewPager2) {
        pager = viewPager2;
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getItemCount();
        float radius = getHeight() / 4f;
        float step = radius * 4f;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? 0xFF3F51B5 : 0x553F51B5);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
