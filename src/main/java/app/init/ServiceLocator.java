/*
 * Class initialization creates one ServiceEntry, hands it to k of a new h_2(3), then publishes it
 * as instance.
 */
package app.init;

import D6.h_2;
import app.service.ServiceEntry;

public abstract class ServiceLocator {

    public static final ServiceEntry instance;

    static {
        h_2 configurator = new h_2(3);
        ServiceEntry entry = new ServiceEntry();
        configurator.k(entry);
        instance = entry;
    }

}
