/*
 * Base screen that loads CalendarEvent2 records from a DatabaseManager and keeps them in the
 * shared items list behind a BaseAdapter. The order-by and where clauses come from the launching
 * intent's extras when present; otherwise the order-by is built from sortType, sortOrder and
 * noteType. reloadItems clears the list, fetches the records, appends them and notifies the
 * adapter. Text typed into the search field is forwarded to the adapter. Resume and configuration
 * changes record the display size in ScreenUtils, and pause frees the background bitmap and the
 * items and hides the keyboard.
 */
package com.jalvivex.vera.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvivex.core.adapter.SearchAdapter;
import com.jalvivex.core.display.ScreenUtils;
import com.jalvivex.core.image.BitmapUtils;
import com.jalvivex.database.DatabaseManager;
import com.jalvivex.vera.controls.DisplaySizeListener;
import com.jalvivex.vera.domain.CalendarEvent2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity
        implements TextWatcher, DisplaySizeListener {

    protected BitmapDrawable background;
    protected EditText searchInput;
    protected int sortType;
    protected int sortOrder;
    protected BaseAdapter adapter;
    protected int screenWidth, screenHeight;
    protected LinearLayout backgroundLayout;
    protected String mode;// new or edit mode
    /**
     * index into items of the record being shown; BaseEditActivity moves it for previous/next
     * navigation
     */
    protected int position;
    protected List<CalendarEvent2> items;

    /**
     * reused buffer, cleared at the start of each getOrderByFromSortOptions call; callers get a
     * separate String from toString each time
     */
    protected StringBuilder orderByBuilder = new StringBuilder();
    protected String noteType;
    protected DatabaseManager dbManager;

    public BaseActivity() {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // only adapters implementing SearchAdapter filter on typed text; any other adapter ignores
        // it
        if (adapter instanceof SearchAdapter)
            ((SearchAdapter) adapter).search(s.toString());
    }


    /**
     * a null argument falls back to the intent extra or sort options; without dbManager this
     * returns null, which addItems accepts
     */
    protected List<CalendarEvent2> loadItems(
            String orderBy, String whereClause) {

        if (dbManager == null) return null;

        if (orderBy == null)
            orderBy = getOrderBy();

        if (whereClause == null)
            whereClause = getWhereClause();

        // getList must return an ArrayList or the cast throws; e.g. sortType 3 with sortOrder 2
        // sends "order by title DESC"
        return (ArrayList<CalendarEvent2>) dbManager.getList(whereClause, "order by " + orderBy);

    }

    /**
     * an explicit "orderBy" extra from the caller always wins over the user's sort options
     */
    protected String getOrderBy() {
        // check passed order by parameter
        Intent intent = getIntent();
        // Getting attached intent data
        String orderBy = intent.getStringExtra("orderBy");

        if (orderBy != null) return orderBy;
        else return getOrderByFromSortOptions();
    }

    /**
     * e.g. sortType 4 with sortOrder 1 gives "regDate ASC" for memo notes and "startDate ASC"
     * otherwise; sortType outside 0 to 6 appends no column, and sortOrder other than 1 or 2
     * appends no direction
     */
    protected String getOrderByFromSortOptions() {
        orderByBuilder.setLength(0);

        switch (sortType) {
            case 0:
                // registration date
                orderByBuilder.append("regDate");
                break;
            case 1:
                // update date
                orderByBuilder.append("updateDate");
                break;
            case 2:
                // priority
                orderByBuilder.append("priority");
                break;
            case 3:
                orderByBuilder.append("title");
                break;
            case 4:
                if (noteType.equals("memo"))
                    orderByBuilder.append("regDate");
                else
                    orderByBuilder.append("startDate");
                break;
            case 5:
                if (noteType.equals("memo"))
                    orderByBuilder.append("regDate");
                else
                    orderByBuilder.append("endDate");
                break;
            case 6:
                if (noteType.equals("memo"))
                    orderByBuilder.append("regDate");
                else
                    orderByBuilder.append("location");
                break;
        }

        switch (sortOrder) {
            case 1:
                // asc
                orderByBuilder.append(" ASC");
                break;
            case 2:
                // desc
                orderByBuilder.append(" DESC");
                break;
        }

        return orderByBuilder.toString();
    }

    protected String getWhereClause() {
        // check passed where clause parameter
        Intent intent = getIntent();
        // Getting attached intent data
        String whereClause = intent.getStringExtra("whereClause");

        // a missing or empty extra becomes "", so loadItems never passes a null filter
        if (whereClause != null && !whereClause.equals(""))
            return whereClause;
        else return "";
    }

    /**
     * keeps the existing list object when there is one and makes a new one after releaseItems has
     * set it to null
     */
    protected void resetItems() {
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();
    }

    /**
     * the parameter hides the field; rows are appended to this.items, so resetItems must run
     * first, then the adapter is told to redraw
     */
    protected void addItems(List<CalendarEvent2> items) {
        if (items != null)
            this.items.addAll(items);

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    protected void releaseItems() {

        // the drawable is unscheduled and its callback cleared before its bitmap is recycled, so
        // the layout no longer draws it; backgroundLayout must be set whenever background is
        if (background != null) {
            backgroundLayout.unscheduleDrawable(background);
            background.setCallback(null);
            BitmapUtils.recycle(background.getBitmap());
        }

        if (items != null) {
            items.clear();
            // set to null so the next resetItems builds a fresh list
            items = null;
        }
    }

    /**
     * the order is clear, load, append; trimToSize then drops spare capacity left over from
     * earlier loads
     */
    public void reloadItems() {
        resetItems();
        addItems(loadItems(getOrderBy(), getWhereClause()));
        if (items != null && items instanceof ArrayList)
            ((ArrayList) items).trimToSize();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void beforeTextChanged(
            CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(
            CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // the size is read again because rotation swaps width and height
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        ScreenUtils.setScreenSize(screenWidth, screenHeight);

        display.getOrientation();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // the loaded records are dropped on every pause, so subclasses must reload them on resume
        releaseItems();

        if (searchInput != null) {
            // hides the soft keyboard opened for the search field before the screen leaves
            InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }

        this.isFinishing();
    }

    @Override
    protected void onResume() {

        super.onResume();// 부모의 onResume 을 수행

        // the display may have rotated while paused, so the size is refreshed on every resume
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        ScreenUtils.setScreenSize(screenWidth, screenHeight);
        display.getOrientation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity is about to become visible.
    }

    @Override
    public void onStop() {
        super.onStop();
        // The activity is no longer visible (it is now "stopped")

    }

    @Override
    public void onDisplaySizeChanged(int width, int height) {

    }

}
