/*
 * Keeps state for an account screen: three dependencies resolved lazily from Koin through
 * KoinDependencyProvider kinds 11 to 13, a state flow holding the current EventModel, and lists of
 * accounts, calendars, selected ids and pending calls. The typed getters unwrap the lazies, so
 * each dependency is fetched on its first use. getCalendarUrl derives a link from the current
 * event's owner account.
 */
package app.reminder;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.calendar.data.AttachmentDao;
import app.calendar.data.CalendarProvider;
import app.calendar.data.EventModel;

import app.calendar.ui.KoinDependencyProvider;

import app.compat.AdLoader;

import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import app.util2.KoinHolder;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class AccountViewModel extends ViewModel implements KoinComponent {
    public final Object apiClient;
    public final Object settings;
    public final Object accountStore;
    public final MutableStateFlow<EventModel> eventFlow;
    public final ArrayList accounts;
    public final ArrayList calendars;
    public final ArrayList selectedIds;
    public boolean isLoaded;
    public final ArrayList pendingCalls;

    public AccountViewModel() {
        KoinDependencyProvider provider = new KoinDependencyProvider(this, 11);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Whatever the field names suggest, getContext reads apiClient, getEventRepository reads
        // settings and getAttachmentRepository reads accountStore. SYNCHRONIZED makes concurrent
        // first reads share a single resolution.
        this.apiClient = AdLoader.lazy(mode, provider);
        this.settings = AdLoader.lazy(mode, new KoinDependencyProvider(this, 12));
        this.accountStore = AdLoader.lazy(mode, new KoinDependencyProvider(this, 13));
        // Starts with a fresh EventModel instead of null, so getEvent and getCalendarUrl can read
        // it before any load.
        this.eventFlow = StateFlowKt.MutableStateFlow(new EventModel());
        this.accounts = new ArrayList();
        this.calendars = new ArrayList();
        this.selectedIds = new ArrayList();
        this.pendingCalls = new ArrayList();
    }

    public final EventModel getEvent() {
        return this.eventFlow.getValue();
    }

    /** The lazies of kinds 11 to 13: the application context, the queries' resolver, the attachments table. */
    public final Context getContext() {
        return (Context) ((Lazy) this.apiClient).getValue();
    }

    public final CalendarProvider getEventRepository() {
        return (CalendarProvider) ((Lazy) this.settings).getValue();
    }

    public final AttachmentDao getAttachmentRepository() {
        return (AttachmentDao) ((Lazy) this.accountStore).getValue();
    }

    public final String getCalendarUrl() {
        final String url = this.eventFlow.getValue().getOwnerAccount();
        // The state is read once, so every check applies to the same value that is
        // returned.
        if (url != null && url.length() != 0) {
            final String currentUrl = url;
            // The match is case-sensitive and may sit anywhere in the string. An owner containing
            // "calendar.google.com" gives null, as a null or empty owner does, and any other owner
            // is returned unchanged.
            if (currentUrl != null && !StringsKt.contains(currentUrl, "calendar.google.com", false)) {
                return currentUrl;
            }
        }
        return null;
    }

    @Override
    public final Koin getKoin() {
        // Koin lookups made through this component use the instance held by KoinHolder.
        return KoinHolder.getKoin();
    }
}
