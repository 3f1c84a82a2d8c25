package A4;

import android.view.View;

/**
 * The banner ad a widget settings screen may show for free users. No ads SDK is on the build, so
 * no banner is ever created; the screen keeps this field null.
 */
public final class BannerAd {
    public View view;
}
