package com.jalvivex.vera.calendarplus.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LifecycleOwnerKt;

import app.calendar.event.CalendarController;
import app.calendar.ui2.CalendarPlusMenuExpandListener;
import app.calendar.ui2.SearchActivityProvider;
import app.calendar4.HomeTimeZone;
import app.reminder.ReminderScanCoroutineKt;
import app.reminder.ReminderViewModel;
import calendar.ScanRepository;
import common.SearchSuggestionProvider;
import domain.ScanFlow;

import com.jalvivex.calendar.common.R;
import com.jalvivex.calendar.common.activities.ImmersiveActivityCommon;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Event search, started by the main toolbar's search action (CalendarController event 256:
 * ACTION_SEARCH with the text in SearchManager.QUERY). It lists the instances from a year before to
 * a year after now whose title, description or location contains the text, earliest first; a tap
 * opens the event through the controller (event 2). The toolbar search field runs a new search.
 * Each search is a request (ScanFlow) into a flow whose step is ReminderScanCoroutine, off the main
 * thread, on the screen's view model (ReminderViewModel kind 0: the ScanRepository's query).
 */
public class SearchActivity extends ImmersiveActivityCommon {
    /** No intent or launch flags. */
    public static final int NO_FLAGS = 0;

    /** One found instance. */
    public static final class Result {
        public final long eventId;
        public final String title;
        public final long begin;
        public final long end;
        public final boolean allDay;

        public Result(long eventId, String title, long begin, long end, boolean allDay) {
            this.eventId = eventId;
            this.title = title;
            this.begin = begin;
            this.end = end;
            this.allDay = allDay;
        }
    }

    /** The screen's controller (SearchActivityProvider kind 0), which opens a tapped event. */
    public final kotlin.Lazy controller = kotlin.LazyKt.lazy(new SearchActivityProvider(this, 0));
    /** The search requests; null (no text) clears the list. */
    public final MutableStateFlow<ScanFlow> requests = StateFlowKt.MutableStateFlow(null);
    public ReminderViewModel viewModel;
    public final List<Result> results = new ArrayList<>();
    public ListView listView;
    public TextView emptyView;
    public ArrayAdapter<Result> adapter;
    /** The text of the search shown now; null before the first one. */
    public String query;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewGroup frame = findViewById(R.id.main_frame);
        emptyView = new TextView(this);
        emptyView.setPadding(48, 48, 48, 48);
        listView = new ListView(this);
        adapter = new ArrayAdapter<Result>(this, android.R.layout.simple_list_item_2, android.R.id.text1, results) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
                android.view.View row = super.getView(position, convertView, parent);
                Result result = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(result.title);
                int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY
                        | (result.allDay ? DateUtils.FORMAT_UTC : DateUtils.FORMAT_SHOW_TIME);
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        HomeTimeZone.formatDateRange(getContext(), result.begin, result.end, flags));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                openEvent(results.get(position));
            }
        });
        frame.addView(emptyView);
        frame.addView(listView);
        viewModel = new ReminderViewModel(0, new ScanRepository(this));
        Flow found = FlowKt.flowOn(FlowKt.transform(requests, (collector, request, continuation) ->
                ReminderScanCoroutineKt.reminderScanCoroutine((FlowCollector) collector, (ScanFlow) request, viewModel, continuation)),
                Dispatchers.getIO());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> found.collect((value, c) -> {
                    showResults((List<Result>) value);
                    return Unit.INSTANCE;
                }, continuation));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String text = intent.getStringExtra(SearchManager.QUERY);
            // The query joins the recent searches that the general settings' row clears.
            new SearchRecentSuggestions(this, SearchSuggestionProvider.getSearchAuthority(this),
                    SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery(text, null);
            search(text);
        }
    }

    /** Runs a search for the text; an empty text clears the list. */
    public void search(String text) {
        query = text;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TextUtils.isEmpty(text) ? getString(com.jalvivex.calendarplus.integration.R.string.calendar_plus_search) : text);
        }
        final long now = System.currentTimeMillis();
        requests.setValue(TextUtils.isEmpty(text) ? null
                : new ScanFlow(now - DateUtils.YEAR_IN_MILLIS, now + DateUtils.YEAR_IN_MILLIS, true, text));
    }

    private void showResults(List<Result> found) {
        results.clear();
        if (found != null) {
            results.addAll(found);
        }
        adapter.notifyDataSetChanged();
        emptyView.setText(TextUtils.isEmpty(query) ? "" : getString(com.jalvivex.calendarplus.integration.R.string.search_no_results, query));
    }

    /** Opens the tapped instance in the event screen. */
    public void openEvent(Result result) {
        // Attendee status 0: the event screen reads the response from the event itself.
        ((CalendarController) controller.getValue()).sendEventRelatedEvent(this, CalendarController.EVENT_VIEW,
                result.eventId, result.begin, result.end, 0L, -1L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(com.jalvivex.calendarplus.integration.R.string.calendar_plus_search);
        SearchView searchView = new SearchView(this);
        searchView.setQuery(query, false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                search(text);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });
        item.setActionView(searchView);
        // Kind 1: closing the field clears the search instead.
        item.setOnActionExpandListener(new CalendarPlusMenuExpandListener(this, 1));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // Opened without a text (the main toolbar's search), the field is ready for typing.
        if (TextUtils.isEmpty(query)) {
            item.expandActionView();
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
