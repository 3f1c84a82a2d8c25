package billing;

/**
 * An activity that can start the in-app upgrade purchase.
 */
public interface PurchaseHost {

    void startPurchase();
}
