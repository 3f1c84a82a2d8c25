package app.reminder;

import flow.Flows;
import flow.MutableState;

import androidx.lifecycle.ViewModel;

import app.calendar.data.EventDetails;

import app.calendar.ui.KoinDependencyProvider;

import common.AdLoader;

import koinapi.KoinAccess;
import koincore.KoinContainer;
import koinsetup.KoinHolder;

import kotlin.LazyThreadSafetyMode;

import text.StringChecks;

import java.util.ArrayList;

public final class AccountViewModel extends ViewModel implements KoinAccess {
    public final Object apiClient;
    public final Object settings;
    public final Object accountStore;
    public final MutableState accountFlow;
    public final ArrayList accounts;
    public final ArrayList calendars;
    public final ArrayList selectedIds;
    public boolean isLoading;
    public final ArrayList pendingCalls;

    /**
     * Dependencies are resolved lazily on first use; the lists start empty and are never replaced.
     */
    public AccountViewModel() {
        KoinDependencyProvider provider = new KoinDependencyProvider(this, 11);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.apiClient = AdLoader.lazy(mode, provider);
        this.settings = AdLoader.lazy(mode, new KoinDependencyProvider(this, 12));
        this.accountStore = AdLoader.lazy(mode, new KoinDependencyProvider(this, 13));
        this.accountFlow = Flows.stateOf(new EventDetails());
        this.accounts = new ArrayList();
        this.calendars = new ArrayList();
        this.selectedIds = new ArrayList();
        this.pendingCalls = new ArrayList();
    }

    public final EventDetails getAccountState() {
        return (EventDetails)this.accountFlow.getValue();
    }

    /**
     * Returns the account URL only when it is non-empty and not a calendar.google.com address;
     * otherwise null.
     */
    public final String getCalendarUrl() {
        final String url = ((EventDetails)this.accountFlow.getValue()).url;
        // The state is re-read at each step, so a concurrent update between checks can change
        // which value is tested and returned.
        if (url != null && url.length() != 0) {
            final String currentUrl = ((EventDetails)this.accountFlow.getValue()).url;
            if (currentUrl != null && !StringChecks.contains(currentUrl, "calendar.google.com")) {
                return ((EventDetails)this.accountFlow.getValue()).url;
            }
        }
        return null;
    }

    @Override
    public final KoinContainer getKoin() {
        return KoinHolder.getKoin();
    }
}
