// Stand-in for the app's banner-ad manager: the ads SDK is not served, so loading and resuming
// show no ad; it keeps the listener the settings screens set and clear.
package ads;

import android.app.Activity;

public final class AdManager {
    public final Activity activity;
    public Object listener;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /** Shows no ad: there is no ads SDK. */
    public void loadAd() {
    }

    public void resume() {
    }
}
