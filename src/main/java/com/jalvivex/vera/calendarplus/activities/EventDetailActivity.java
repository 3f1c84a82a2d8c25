/*
 * Hosts the event detail screen. onCreate enables the action-bar up arrow, sets a layout with a
 * content frame and places a new EventDetailFragment in it. The event_detail_menu items drive the
 * screen: home closes it, delete and edit are passed to the fragment, and edit also closes this
 * activity afterwards. An Analytics session is open between onStart and onStop.
 */
package com.jalvivex.vera.calendarplus.activities;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.calendar.Analytics;
import com.jalvivex.vera.calendarplus.IdResources;
import com.jalvivex.vera.calendarplus.LayoutResources;
import com.jalvivex.vera.calendarplus.MenuResources;

public class EventDetailActivity extends SherlockFragmentActivity {

    /**
     * Set in onCreate and used by the delete and edit menu handlers, which forward their work to
     * it.
     */
    com.jalvivex.vera.calendarplus.fragments.EventDetailFragment fragment = null;

    @Override
    protected void onStart() {
        super.onStart();

        Analytics.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        Analytics.endSession(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A fresh fragment is made on every onCreate, and replace swaps out whatever already sits
        // in the frame.
        fragment = new com.jalvivex.vera.calendarplus.fragments.EventDetailFragment();

        setContentView(LayoutResources.content_frame);

        getSupportFragmentManager().beginTransaction()
                .replace(IdResources.content_frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                if (item.getItemId() == android.R.id.home) {
                    finish();
                }
                handled = true;
                break;
            case IdResources.delete:
                fragment.deleteEvent();
                handled = true;
                break;
            case IdResources.edit:
                fragment.editEvent();
                // This activity is finished right after the fragment's edit call, so going back
                // does not return to this detail screen.
                finish();
                handled = true;
                break;
            default:
                // Items the switch does not name go to the superclass, and its result becomes the
                // return value.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(MenuResources.event_detail_menu, menu);
        return true;
    }

}
