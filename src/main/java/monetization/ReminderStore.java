package monetization;

/**
 * Premium (upgrade) state of the app, bound in Koin to app.premium.PremiumStatus. Free users see the
 * upgrade prompt in place of premium-only features.
 */
public interface ReminderStore {

    boolean isPremium();

    boolean isFree();

    /** Stores that the upgrade was bought. */
    void setPremium();

    /** A premium-only feature needs the upgrade first: true for free users. */
    default boolean isUpgradeRequired() {
        return isFree();
    }

    /** The upgrade prompt should be shown: true for free users. */
    default boolean shouldShowUpgrade() {
        return isFree();
    }

    /** The upgrade can still be bought: true for free users. */
    default boolean isAvailable() {
        return isFree();
    }
}
