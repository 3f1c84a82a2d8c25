/*
 * Layout-based counterpart of BaseActivity for views hosted inside an Activity. It reads the same
 * "orderBy" and "whereClause" intent extras through getContext(), so the context must be an
 * Activity. It forwards search text to a SearchAdapter and records the display size. setBackground
 * decodes a raw image as RGB_565 and scales it to the recorded width and height except on 480x800
 * and 480x854 screens. On OutOfMemoryError it frees memory and decodes once more. getFile returns
 * a timestamped PNG path on external storage.
 */
package com.jalvivex.vera.containers;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jalvivex.core.adapter.SearchAdapter;
import com.jalvivex.core.display.ScreenUtils;
import com.jalvivex.core.image.BitmapUtils;
import com.jalvivex.vera.controls.DisplaySizeListener;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;

public abstract class BaseContainer extends LinearLayout
        implements TextWatcher, DisplaySizeListener {

    protected BitmapDrawable background;
    protected LinearLayout backgroundLayout;
    protected int width, height;
    protected int sortType;
    protected int sortOrder;
    protected BaseAdapter adapter;
    protected String noteType;

    /**
     * not assigned here; a subclass must create it before getOrderByFromSortOptions runs
     */
    protected StringBuilder orderByBuilder;


    protected BaseContainer(Context context) {
        super(context);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (adapter instanceof SearchAdapter)
            ((SearchAdapter) adapter).search(s.toString());
    }

    /**
     * returns a path named by the current time in milliseconds inside theNote on external storage,
     * creating only that one directory level; the file itself is not created, and the result is
     * null when storage is not mounted
     */
    public File getFile() {

        Calendar FC = Calendar.getInstance();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath() + "/theNote/";

            File tempFile = new File(sdcard);

            if (!tempFile.exists()) {
                tempFile.mkdir();
            }

            return new File(sdcard, FC.getTimeInMillis() + ".png");

        } else {
            return null;

        }

    }

    protected String getOrderBy() {
        // check passed order by parameter
        Intent intent = ((Activity) getContext()).getIntent();
        // Getting attached intent data
        String orderBy = intent.getStringExtra("orderBy");

        if (orderBy != null) return orderBy;
        else return getOrderByFromSortOptions();
    }

    /**
     * same column and direction mapping as BaseActivity; e.g. sortType 2 with sortOrder 2 gives
     * "priority DESC"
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

    protected String getwhereClause() {
        // check passed where clause parameter
        Intent intent = ((Activity) getContext()).getIntent();
        // Getting attached intent data
        String whereClause = intent.getStringExtra("whereClause");

        if (whereClause != null && !whereClause.equals(""))
            return whereClause;
        else return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // records the new size for setBackground and ScreenUtils; it does not call the superclass
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        ScreenUtils.setScreenSize(width, height);

        display.getOrientation();
    }

    public void setBackground(int resid) {

        if (backgroundLayout == null) return;

        // the stream is closed in the finally block whichever branch runs
        InputStream inputStream = getResources().openRawResource(resid);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and inPurgeable lets the
        // system reclaim the pixel memory
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;

        try {
            Bitmap temp = BitmapFactory.decodeStream(inputStream,
                    null, options);
            // these two sizes keep the decoded bitmap; any other size is stretched to exactly
            // width x height, e.g. 720x1280, without keeping the aspect ratio
            if ((width == 480 && height == 800)
                    || (width == 480 && height == 854)) {
                background = new BitmapDrawable(temp);
            } else {

                Bitmap temp2 = Bitmap.createScaledBitmap(temp, width,
                        height, true);

                // only the scaled copy is kept, so the original's pixels are freed at once
                temp.recycle();

                background = new BitmapDrawable(temp2);

            }

            background.setGravity(Gravity.TOP);
            // the target density stops the drawable from being rescaled again by screen density
            background.setTargetDensity(getResources().getDisplayMetrics().densityDpi);
            backgroundLayout.setBackgroundDrawable(background);
        } catch (OutOfMemoryError e) {
            // the retry decodes by resource id rather than from the stream; a second
            // OutOfMemoryError is not caught
            BitmapUtils.freeMemory();

            // retry decoding once more
            Bitmap temp = BitmapFactory.decodeResource(getResources(),
                    resid, options);
            if ((width == 480 && height == 800)
                    || (width == 480 && height == 854)) {
                background = new BitmapDrawable(temp);
            } else {

                Bitmap temp2 = Bitmap.createScaledBitmap(temp, width,
                        height, true);

                temp.recycle();

                background = new BitmapDrawable(temp2);

            }

            background.setGravity(Gravity.TOP);
            background.setTargetDensity(getResources().getDisplayMetrics().densityDpi);
            backgroundLayout.setBackgroundDrawable(background);
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDisplaySizeChanged(int width, int height) {

    }

    @Override
    public void beforeTextChanged(
            CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(
            CharSequence s, int start, int before, int count) {
    }

}
