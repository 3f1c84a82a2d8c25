/*
 * Groups an executor, an uploader, an event store backend, a metadata holder and a state store
 * into one holder whose fields are all final and set only by the constructor. It implements
 * SettingsPresenter and adds no methods of its own.
 */
package event.store;

import dispatch.EventStoreBackend;

import guard.EventStoreState;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventStoreMetadataHolder;

import runtime.EventStoreLogger;

import upload.EventUploader;

public final class EventStoreDependencies implements SettingsPresenter {
    /**
     * The logger is named after EventStoreLogger, not after this class.
     */
    public static final Logger LOGGER = Logger.getLogger(EventStoreLogger.class.getName());
    public final Executor executor;
    public final EventUploader uploader;
    public final EventStoreBackend eventStore;
    public final EventStoreMetadataHolder clock;
    public final EventStoreState stateStore;

    public EventStoreDependencies(Executor executor, EventUploader uploader,
                           EventStoreBackend eventStore, EventStoreMetadataHolder clock,
                           EventStoreState stateStore) {
        this.executor = executor;
        this.uploader = uploader;
        this.eventStore = eventStore;
        this.clock = clock;
        this.stateStore = stateStore;
    }
}
