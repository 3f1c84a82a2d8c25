package A4;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function0;

/**
 * The widget settings screens' back-press callback (AdLoader.createAndDispatch registers it):
 * while enabled, that is while the settings have unsaved changes, back runs the callback instead
 * of leaving.
 */
public final class BannerAd extends OnBackPressedCallback {
    public final Function0 callback;

    public BannerAd(boolean enabled, Function0 callback) {
        super(enabled);
        this.callback = callback;
    }

    @Override
    public void handleOnBackPressed() {
        callback.invoke();
    }
}
