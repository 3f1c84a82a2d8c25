/*
 * Shared logic for editing screens, with mode set to "new" or "edit". In edit mode, onPause
 * remembers the current record's idx, and onResume reloads the list, finds that record again and
 * enables the previous/next buttons by position. onActivityResult inserts a gallery image (request
 * 0), a camera photo (1) or a drawing with optional location (2) into editView, and any non-OK
 * result cancels the pending image. When the activity is finishing, onPause runs the subclass's
 * saveItem and releases the editor.
 */
package com.jalvivex.vera.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvivex.core.geo.LocationPoint;
import com.jalvivex.core.image.ImageUtils;
import com.jalvivex.vera.controls.RichEditView;
import com.jalvivex.vera.domain.CalendarEvent2;
import com.jalvivex.vera.utils.AppSetup;
import com.jalvivex.vera.utils.FileUtils;

import java.util.List;

public abstract class BaseEditActivity extends BaseActivity {
    protected RichEditView editView;
    protected View previousButton, nextButton;
    protected long savedIdx;
    protected CalendarEvent2 currentItem;
    protected String filePath;

    public BaseEditActivity() {
        super();
        // setup runs in the constructor, before any lifecycle callback; savedIdx of -1 means no
        // record is remembered
        AppSetup.init();
        savedIdx = -1;
    }

    /**
     * linear scan returning the first position whose idx matches, or -1 when there is no list or
     * no match; e.g. idx values [5, 9, 12] and idx 9 give 1
     */
    protected int findIndexByIdx(long idx) {
        if (items != null) {
            int size = items.size();
            CalendarEvent2 item;
            long tempIdx;

            for (int i = 0; i < size; i++) {
                item = items.get(i);

                tempIdx = item.getIdx();
                if (tempIdx == idx) return i;
            }

        }
        return -1;
    }

    protected boolean hasNext() {
        if (items == null) return false;
        else {
            // true unless position is the last index; e.g. with 3 items, position 1 gives true and
            // position 2 gives false
            return position + 1 <= items.size() - 1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // gallery picked
                    String absolutePath = FileUtils.getPathFromUri(getContentResolver(), intent.getDataString());

                    if (editView != null) {
                        editView.insertImage(absolutePath, true);
                    }

                    break;

                case 1:
                    // camera
                    int htmlWidth = (screenWidth > screenHeight ?
                            screenWidth : screenHeight);

                    String savedPath = ImageUtils.resizeImage(filePath, htmlWidth);

                    if (editView != null) {
                        editView.insertImage(savedPath, true);
                    }
                    break;

                case 2:
                    // draw request
                    String imagePath = (String) intent.getExtras().get("path");
                    // "hasLocation" must be present; longitude and latitude are read only when it
                    // is true and otherwise stay -1
                    boolean hasLocation = (Boolean) intent.getExtras().get("hasLocation");
                    int longitude = -1;
                    int latitude = -1;

                    if (hasLocation) {
                        longitude = (Integer) intent.getExtras().get("longitude");
                        latitude = (Integer) intent.getExtras().get("latitude");
                    }

                    // make location object and send it to editView
                    LocationPoint location = new LocationPoint(latitude, longitude);
                    if (editView != null) {
                        editView.insertDrawing(imagePath,
                                true, location);
                    }

                    break;
            }
        } else {
            //user did not get anything
            if (editView != null) {
                // covers a cancelled gallery, camera or drawing request
                editView.cancelPendingImage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // back goes through cancelAndFinish; the finish() there still reaches finishEditing
        // through onPause
        cancelAndFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // the idx is kept because the base onPause has just released items, and onResume uses it
        // to find the record again; new mode skips this
        if (!isNewMode()) {
            savedIdx = currentItem.getIdx();
        }

        // saving happens only when the activity is leaving for good, whichever path called
        // finish()
        if (isFinishing()) {
            finishEditing();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isEditMode()) {
            // the list must be reloaded because the base onPause released it
            reloadItems();

            restoreCurrentItem();

            updateNavButtons();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // store current editing data

        if (editView != null)
            outState.putString("contents", editView.getContents());

        // the camera output path is stored with the contents and idx so it survives recreation
        outState.putString("filePath", filePath);

        outState.putInt("idx", currentItem.getIdx());

        super.onSaveInstanceState(outState);
    }

    protected boolean hasPrevious() {
        if (items == null) return false;
        else {
            // true for any position of 1 or more while a list exists
            return position - 1 >= 0;
        }
    }

    protected boolean isEditMode() {
        if (mode != null)
            return mode.equals("edit");
        return false;
    }

    protected boolean isNewMode() {
        if (mode != null)
            return mode.equals("new");
        return false;
    }

    /**
     * called from finishEditing each time the activity finishes
     */
    protected abstract void saveItem();

    protected void finishEditing() {
        saveItem();

        if (editView != null) {
            editView.release();
        }
    }

    protected void restoreCurrentItem() {
        // does nothing when no idx was remembered; finishes the screen when the record is not in
        // the reloaded list
        if (savedIdx != -1) {
            position = findIndexByIdx(savedIdx);
            if (items == null || items.size() == 0 || position == -1) {
                finish();
            } else {
                currentItem = items.get(position);
            }
        }
    }

    protected void cancelAndFinish() {
        // just finish without saving
        Intent intent = new Intent();
        // reports RESULT_OK even though the user cancelled
        setResult(RESULT_OK, intent);

        finish();//finishing activity

    }

    protected void updateNavButtons() {
        if (isEditMode()) {
            // null checks let layouts without navigation buttons use this; outside edit mode both
            // buttons stay disabled
            if(previousButton != null)
            previousButton.setEnabled(hasPrevious());
            if(nextButton != null)
            nextButton.setEnabled(hasNext());
        } else {
            if(previousButton != null)
            previousButton.setEnabled(false);
            if(nextButton != null)
            nextButton.setEnabled(false);
        }
    }
}
