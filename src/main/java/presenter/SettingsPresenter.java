package presenter;

import android.app.Activity;

import app.premium.PremiumStatus;

/**
 * Premium state of a widget settings screen: tells the view when the premium purchase changes
 * while the screen is open (checked on resume and on refresh).
 */
public final class SettingsPresenter {
    /** The screen the presenter reports to. */
    public interface View {
        void onRefresh();

        void onPremiumChanged(boolean premium);
    }

    public final Activity activity;
    public View view;
    private boolean premium;

    public SettingsPresenter(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        this.premium = hasPremium();
    }

    public boolean hasPremium() {
        return PremiumStatus.instance.isPremium();
    }

    /** Reports the premium state to the view when it changed since the last check. */
    public void refresh() {
        boolean now = hasPremium();
        if (view != null && now != premium) {
            premium = now;
            view.onPremiumChanged(now);
        }
    }

    public void resume() {
        refresh();
    }

    /** The view is gone; nothing is reported any more. */
    public void release() {
        view = null;
    }
}
