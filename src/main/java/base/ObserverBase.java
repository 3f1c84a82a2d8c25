package base;

/**
 * Base type of observer contracts (app.contract.ObserverContract). It declares no members.
 */
public interface ObserverBase {
}
