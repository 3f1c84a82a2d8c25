package indicator;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/** Ties a wizard's dot indicator to its pager (kind 0, the only one used). */
public final class IndicatorAttacher {
    public final int kind;

    public IndicatorAttacher(int kind) {
        this.kind = kind;
    }

    /** The pager must already have its adapter: the indicator reads the page count from it. */
    public void attach(WormDotsIndicator indicator, ViewPager2 pager) {
        indicator.attachTo(pager);
    }
}
