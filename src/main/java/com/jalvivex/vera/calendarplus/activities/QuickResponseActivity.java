package com.jalvivex.vera.calendarplus.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.factories.SwitchFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import quickresponse.QuickResponseFragment;

/**
 * E-mails the guests of one event with a quick response (the detail screen's "Email guests"): lists
 * the responses in QuickResponseFragment, whose pick goes out as the e-mail's text. The event's id
 * comes in the "eventId" extra; without one the screen closes.
 */
public class QuickResponseActivity extends AppCompatActivity {
    /** Index of this screen in the app's activity bindings (SwitchFactory kind 12). */
    public static int defaultIndex;

    /** The event's id from the intent (SwitchFactory kind 12), -1 without one. */
    public final Lazy eventId = LazyKt.lazy(new SwitchFactory(12, this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long id = (Long) eventId.getValue();
        if (id == -1L) {
            finish();
            return;
        }
        QuickResponseFragment fragment = new QuickResponseFragment();
        fragment.itemId = id;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
