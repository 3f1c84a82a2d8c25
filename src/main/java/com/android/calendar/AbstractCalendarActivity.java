package com.android.calendar;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.async.AsyncQueryHandler2;

/**
 * An activity that owns one query handler for its writes: made on first use by
 * app.calendar.editevent.CalendarListPresenter and shared by every presenter of the activity.
 */
public abstract class AbstractCalendarActivity extends AppCompatActivity {
    public AsyncQueryHandler2 queryHandler;
}
