/*
 * Shows one image in a padded RelativeLayout tile that can load it from a BitmapInfo's path or url
 * and can remove itself from its parent. initView builds the BaseImageView that most setters act
 * on. setRemoveButtonResource may add a row on top holding a remove button. That button starts
 * invisible and appears once setBitmap runs. Tapping it recycles the bitmap, detaches the tile
 * and, when a delete listener is set, rebuilds the owning editor's event model. The int scaleType
 * picks the image's layout size and is kept apart from the ImageView scale type.
 */
package com.jalvivex.vera.calendarplus.containers;

import bitmap.BitmapInfo;
import image.DeleteListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvivex.vera.controls.BaseImageView;

import app.calendar.data.EventModel;

import app.calendar.editevent.TimeZoneChangeHandler;
import app.calendar.editevent.EventEditor;

import app.calendar4.DpConverter;

public class ImageViewContainer extends RelativeLayout implements View.OnLongClickListener, View.OnClickListener {
    public final ImageView.ScaleType defaultScaleType = ImageView.ScaleType.FIT_CENTER;
    public BaseImageView image;
    public BaseImageView removeButton;
    public LinearLayout removeButtonContainer;
    public DeleteListener deleteListener;
    public BitmapInfo bitmapInfo;
    public int removeButtonResource;
    public boolean showRemoveButton = false;
    /**
     * Layout mode read by setBitmap and setScaleType(int): 0 or 1 wraps both sides, 2 gives full
     * width with wrapped height, and 3 fills the tile. initView does not apply it.
     */
    public int scaleType = 2;

    /**
     * Only this constructor sets bitmapInfo and showRemoveButton, and it sets them before initView
     * so the image gets its height and path. The AttributeSet constructors leave both at their
     * defaults, so their image fills the tile, loads nothing, and setRemoveButtonResource does
     * nothing.
     */
    public ImageViewContainer(Context context, BitmapInfo bitmapInfo, boolean showRemoveButton) {
        super(context);

        this.bitmapInfo = bitmapInfo;
        this.showRemoveButton = showRemoveButton;

        this.initView();
    }

    public ImageViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initView();
    }

    public ImageViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initView();
    }

    public final void initView() {
        this.setLongClickable(true);
        this.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

        LayoutParams imageParams;
        if (this.bitmapInfo != null) {
            // bitmapInfo.height is used as the image height in pixels, so the height does not
            // depend on the drawable; with no info the image fills the tile.
            imageParams = new LayoutParams(-1, this.bitmapInfo.height);
        } else {
            imageParams = new LayoutParams(-1, -1);
        }

        this.image = new BaseImageView(this.getContext());
        this.image.setAdjustViewBounds(true);
        this.image.setLayoutParams(imageParams);
        this.image.setScaleType(this.defaultScaleType);
        this.image.setBackgroundColor(Color.TRANSPARENT);


        if (this.bitmapInfo != null) {
            // url is used only when path is null or empty.
            if (!TextUtils.isEmpty(this.bitmapInfo.path)) {
                this.setPath(this.bitmapInfo.path);
            } else {
                this.setPath(this.bitmapInfo.url);
            }
        }


        this.setPadding(DpConverter.dpToPixel(getContext(), 10), DpConverter.dpToPixel(getContext(), 10), DpConverter.dpToPixel(getContext(), 10), DpConverter.dpToPixel(getContext(), 10));

        // The image is the first child, so the row added later by setRemoveButtonResource draws
        // above it.
        this.addView(this.image);
    }

    /**
     * Preconditions: the image drawable is null or a BitmapDrawable, or the cast throws, and this
     * view has a ViewGroup parent, or the last call throws. The bitmap is recycled only if present
     * and not yet recycled, then cleared from the view so the recycled bitmap is not drawn.
     */
    public final void recycleAndRemove() {


        // recycle the bitmap drawable in the base image view
        if (this.image != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) this.image.getDrawable();
            if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled()) {
                bitmapDrawable.getBitmap().recycle();
                this.image.setImageBitmap(null);
            }
        }


        // remove this child view itself
        ((ViewGroup) this.getParent()).removeView(this);
    }

    public Bitmap getBitmap() {
        return this.image != null ? this.image.getBitmap() : null;
    }

    public DeleteListener getDeleteListener() {
        return this.deleteListener;
    }

    public ImageView getImage() {
        return this.image;
    }

    public ImageView getImageView() {
        return this.image;
    }

    public int getLatitude() {
        return this.image != null ? this.image.getLatitude() : -1;
    }

    public int getLongitude() {
        return this.image != null ? this.image.getLongitude() : -1;
    }

    public String getPath() {
        return this.image != null ? this.image.getPath() : null;
    }

    public int getScaleType() {
        return this.scaleType;
    }

    /**
     * Only the remove button registers this listener. A non-null deleteListener must be an
     * TimeZoneChangeHandler, or the cast throws.
     */
    @Override
    public final void onClick(View v) {
        if (this.deleteListener != null) {
            // The editor is fetched first, and the removal runs before frag.getAttachmentIds() is
            // evaluated in the next statement, so that list is read after this tile has left its
            // parent.
            final EventEditor frag = ((TimeZoneChangeHandler) this.deleteListener).owner;

            this.recycleAndRemove();

            // Copies the editor's event model with frag.getAttachmentIds() passed as its
            // attachment list, then hands the copy to eventState.
            EventModel newEvent = EventModel.copyWith$default(frag.getEventModel(), 0L, null, 0L, null, 0L, 0L, 0L, 0L, false, false, null, null, null, null, 0, 0, 0, 0, null, null, null, 0, 0, null, null, false, false, 0, 0, null, 0, false, false, 0, null, null, null, 0, null, null, null, null, null, false, null, 0, frag.getAttachmentIds(), -1, 0x5FFFFF);

            frag.eventState.updateModel(newEvent);
        } else {
            // With no listener the tile is still recycled and removed, but no event model is
            // touched.
            this.recycleAndRemove();
        }

    }

    @Override
    public final boolean onLongClick(View v) {
        if (this.removeButtonContainer != null) {
            this.removeButtonContainer.setVisibility(VISIBLE);
        }

        // Returning false reports the long click as not consumed.
        return false;
    }

    public void setBitmap(Bitmap bitmap) {
        if (this.image != null) {
            this.image.setImageBitmap(bitmap);


            // The remove button starts INVISIBLE, and any setBitmap call reveals it, even one with
            // null, because this check comes before the null test below.
            if (this.removeButton != null && this.removeButton.getVisibility() == INVISIBLE) {
                this.removeButton.setVisibility(VISIBLE);
            }

            // Only a non-null bitmap resizes the image. Example: scaleType 0 wraps both sides, 3
            // fills the tile, and 2 or any unlisted value gives full width with wrapped height.
            if (bitmap != null)
                switch (this.scaleType) {
                    case 0:
                    case 1:
                        LayoutParams layoutParams = new LayoutParams(-2, -2);
                        this.image.setLayoutParams(layoutParams);
                        break;
                    case 3:
                        layoutParams = new LayoutParams(-1, -1);
                        this.image.setLayoutParams(layoutParams);
                        break;
                    default:
                        layoutParams = new LayoutParams(-1, -2);
                        this.image.setLayoutParams(layoutParams);
                }

        }


    }

    /**
     * Unlike initView, url is not consulted here. A null BitmapInfo changes nothing.
     */
    public void setBitmapInfo(BitmapInfo bitmapInfo) {
        this.bitmapInfo = bitmapInfo;
        if (this.bitmapInfo != null) {
            LayoutParams imageParams = new LayoutParams(-1, this.bitmapInfo.height);

            if (this.image != null) {
                this.image.setLayoutParams(imageParams);
            }

            this.setPath(bitmapInfo.path);
        }

    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.setBitmap(bitmap);
    }

    /**
     * Unlike setBitmap, this keeps the layout size and the remove-button visibility, and
     * recycleAndRemove throws later if the drawable is not a BitmapDrawable.
     */
    public void setImageDrawable(Drawable drawable) {
        if (this.image != null) {
            this.image.setImageDrawable(drawable);
        }

    }

    public void setImageResource(int resourceId) {
        if (this.image != null) {
            this.image.setImageResource(resourceId);
        }

    }

    public void setPath(String path) {
        if (this.image != null) {
            this.image.setPath(path);
        }

    }

    /**
     * Does nothing unless the tile was built with showRemoveButton true. The row and the button
     * are created on the first call only. Later calls store the new resId, but the button keeps
     * its first image: calls with A and then B leave it showing A.
     */
    public void setRemoveButtonResource(int resId) {
        if (this.showRemoveButton) {
            this.removeButtonResource = resId;
            if (this.removeButton == null) {
                LayoutParams params = new LayoutParams(-1, -1);
                this.removeButtonContainer = new LinearLayout(this.getContext());
                this.removeButtonContainer.setLayoutParams(params);
                // The row fills the tile and aligns its child to the end edge, which places the
                // button in the top end corner over the image.
                this.removeButtonContainer.setGravity(Gravity.END);
                this.addView(this.removeButtonContainer);
                this.removeButton = new BaseImageView(this.getContext());
                this.removeButton.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
                this.removeButton.setLayoutParams(btnParams);
                this.removeButton.setAdjustViewBounds(true);

                this.removeButton.setOnClickListener(this);
                this.removeButton.setImageResource(this.removeButtonResource);
                this.removeButton.setVisibility(INVISIBLE);
                this.removeButtonContainer.addView(this.removeButton);
            }
        }

    }

    /**
     * Unlike setBitmap, this resizes the image even before a bitmap is set. An unknown value is
     * stored but keeps the current layout. The image is used without a null check, so it relies on
     * initView having created it.
     */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        switch (this.scaleType) {
            case 0:
            case 1:
                LayoutParams params2 = new LayoutParams(-2, -2);
                this.image.setLayoutParams(params2);
                break;
            case 2:
                params2 = new LayoutParams(-1, -2);
                this.image.setLayoutParams(params2);
                break;
            case 3:
                params2 = new LayoutParams(-1, -1);
                this.image.setLayoutParams(params2);
                break;
            default:
                break;
        }

    }

    /**
     * Changes only the ImageView ScaleType and leaves the int scaleType mode and the layout size
     * as they are.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (this.image != null) {
            this.image.setScaleType(scaleType);
        }

    }
}
