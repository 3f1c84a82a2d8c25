package billing;

/**
 * Told by BillingClientLifecycle about purchase results. Both callbacks pass true when at least one
 * purchase is owned.
 */
public interface BillingListener {

    /** A purchase flow finished with an OK result; false when Play returned no purchase list. */
    void onPurchasesUpdated(boolean purchased);

    /** The owned purchases were queried; false when none is owned. */
    void onPurchasesQueried(boolean purchased);
}
