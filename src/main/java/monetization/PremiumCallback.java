package monetization;

/**
 * Screen-side receiver of billing results, held by host.CalendarHost.
 */
public interface PremiumCallback {

    /** A purchase flow finished; true when Play returned purchases. */
    void onPurchasesUpdated(boolean purchased);

    /** Result of the owned-purchase check or of a completed purchase. */
    void onPurchaseResult(boolean success);
}
