package base;

/**
 * Base type of provider contracts (app.contract.ProviderContract). It declares no members.
 */
public interface ProviderBase {
}
