/*
 * Wraps a BaseImageView in a padded relative layout and, for removable containers, adds an overlay
 * remove button that deletes the whole container from its parent. Sizing comes from two sources:
 * the BitmapInfo height when one is given, and an integer layout code that setScaleType(int)
 * stores and setBitmap applies again whenever a non-null bitmap arrives. Most getters and setters
 * pass through to the inner image view and return -1 or null when it is absent. The remove button
 * starts invisible and appears on a long press or when a bitmap is set.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import listeners.DeleteListener;

import model.BitmapInfo;

import geo.GeoPoint;

import utils.DensityUtils;

public class ImageViewContainer extends RelativeLayout implements
		View.OnLongClickListener, OnClickListener
{
	
	private BitmapInfo info;
	protected BaseImageView imageView;
	protected LinearLayout buttonContainer;
	protected ImageView removeButton;
	private int removeButtonResource;
	/**
	 * Set only through the BitmapInfo constructor; the XML constructors leave it false, so
	 * setRemoveButtonResource never builds a button for them.
	 */
	private boolean removable = false;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	/**
	 * Starts at 2, full width and wrapped height, so a bitmap set before any setScaleType(int)
	 * call is laid out that way.
	 */
	private int scaleTypeCode = 2;
	
	public ImageViewContainer(Context context, AttributeSet drawableAttrs)
	{
		super(context, drawableAttrs);
		init();
	}
	
	public ImageViewContainer(Context context, AttributeSet drawableAttrs, int defaultStyle)
	{
		super(context, drawableAttrs, defaultStyle);
		init();
	}

	/**
	 * info and removable are stored before init because init reads info for the image height and
	 * path.
	 */
	public ImageViewContainer(Context context, BitmapInfo info, boolean removable)
	{
		super(context);
		this.info = info;
		this.removable = removable;
		init();
	}
	
	public void clearImageBackground() {
		if (imageView != null) {
			imageView.clearBackground();
		}
	}
	
	public void recycleImage() {
		if (imageView != null) {
			imageView.recycleBitmap();
		}
	}
	
	/**
	 * Runs once per constructor and builds the image view that the other methods use. With a
	 * BitmapInfo, info.height fixes the image height in pixels, and the path falls back to
	 * fallbackPath when path is empty; without one, the image fills the container.
	 */
	protected void init()
	{
		setLongClickable(true);
		setOnLongClickListener(this);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams imgParams;
		if (info !=null)
			imgParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, info.height);
		else
			imgParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		imageView = new BaseImageView(getContext());
		imageView.setAdjustViewBounds (true);
		imageView.setLayoutParams (imgParams);
		imageView.setScaleType(scaleType);
		imageView.setBackgroundColor (Color.TRANSPARENT);
		if (info != null) 
		{
			if (!TextUtils.isEmpty(info.path))
				setPath(info.path);
			else
				setPath(info.fallbackPath);
		}
		
		// 10dp on each side, converted to pixels for the screen density, sets the image in from
		// the container's edges.
		int padding = DensityUtils.dpToPx(getContext(), 10);
		setPadding (padding, padding, padding, padding);
		addView(imageView);
	}
	
	public Bitmap getBitmap () {
		if (imageView != null) 
			return imageView.getBitmap();
		else 
			return null;
	}
	
	public DeleteListener getDeleteListener()
	{
		return null;
	}
	
	public ImageView getImage() {
		return imageView;
	}
	
	public ImageView getImageView ()
	{
		return imageView;
	}
	
	public int getLatitude() {
		if (imageView != null)
			return imageView.getLatitude();
		else
			return -1;
	}
	
	public int getLongitude() {
		if (imageView != null)
			return imageView.getLongitude();
		else
			return -1;
	}
	
	public String getPath()
	{
		if (imageView != null)
			return imageView.getPath();
		else 
			return null;
	}
	
	public int getScaleType() {
		return scaleTypeCode;
	}
	
	/**
	 * Registered only on the remove button. The bitmap is recycled before removal, and getParent
	 * must be a ViewGroup, so the container has to be attached when the button is clicked.
	 */
	@Override
	public void onClick(View v) {
		recycleImage();
		((ViewGroup)this.getParent()).removeView(this);
	}
	
	/**
	 * Returning false reports the long press as not consumed after the button has been shown.
	 */
	@Override
	public boolean onLongClick(View v)
	{
		if (removeButton != null)
			removeButton.setVisibility(View.VISIBLE);
		return false;
	}
	
	/**
	 * Any bitmap set here, null included, reveals an invisible remove button. For a non-null
	 * bitmap the layout code is applied again, and a code outside 0 to 3 falls to the default
	 * branch, which behaves like code 2: code 7 gives full width and wrapped height.
	 */
	public void setBitmap(Bitmap bitmap) {
		if (imageView != null) {
			imageView.setImageBitmap(bitmap);
			if (removeButton != null &&
					removeButton.getVisibility() == View.INVISIBLE) {
				removeButton.setVisibility(View.VISIBLE);
			}
			if (bitmap != null) {
				switch (scaleTypeCode) {
				case 0 :
				case 1 : {
					RelativeLayout.LayoutParams imgParams = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					imageView.setLayoutParams(imgParams);
					break;
				}
				case 2 :
				{
					RelativeLayout.LayoutParams imgParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					imageView.setLayoutParams(imgParams);
					break;
				}
				case 3 :
				{
					RelativeLayout.LayoutParams imgParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					imageView.setLayoutParams(imgParams);
					break;
				}
				default : {
					RelativeLayout.LayoutParams imgParams = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					imageView.setLayoutParams(imgParams);
					break;
				}
				}
			}
		}
	}
	
	/**
	 * Unlike init, this takes info.path as it is, with no fallback to fallbackPath when it is
	 * empty.
	 */
	public void setBitmapInfo (BitmapInfo info) {
		this.info = info;
		if (info != null) {
			RelativeLayout.LayoutParams imgParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, info.height);
			if (imageView != null)
				imageView.setLayoutParams(imgParams);
			setPath (info.path);
		}
	}
	
	public void setDeleteListener(DeleteListener deleteListener)
	{
		
	}
	
	public void setGeoPoint(GeoPoint point)
	{
		if (imageView != null)
			imageView.setGeoPoint(point);
	}
	
	public void setImageBitmap(Bitmap bitmap) {
		setBitmap (bitmap);
	}
	
	public void setImageDrawable(Drawable drawable) {
		if (imageView != null)
			imageView.setImageDrawable(drawable);
	}
	
	public void setImageResource(int resId) {
		if (imageView != null)
			imageView.setImageResource(resId);
	}
	
	/**
	 * Only the stored path string changes; no image is loaded from it here.
	 */
	public void setPath(String path)
	{
		if (imageView != null)
			imageView.setPath(path);
	}
	
	/**
	 * The button and its full-size container are built on the first call only, and only when
	 * removable is true. Later calls store the new resource id but leave the image of the existing
	 * button unchanged.
	 */
	public void setRemoveButtonResource(int resource)
	{
		if (!removable) return;
		removeButtonResource = resource;
		if (removeButton == null)
		{
			RelativeLayout.LayoutParams containerParams =
					new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
			buttonContainer = new LinearLayout(getContext());
			buttonContainer.setLayoutParams(containerParams);
			buttonContainer.setGravity(Gravity.END);
			addView(buttonContainer);
			
			// The button is a BaseImageView, so its init first gives it a white background, which
			// the next line replaces with transparent.
			removeButton = new BaseImageView(getContext());
			removeButton.setBackgroundColor(Color.TRANSPARENT);
			FrameLayout.LayoutParams params =
					new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
			removeButton.setLayoutParams(params);
			removeButton.setAdjustViewBounds(true);
			removeButton.setOnClickListener(this);
			removeButton.setImageResource(removeButtonResource);
			removeButton.setVisibility(View.INVISIBLE);
			buttonContainer.addView(removeButton);
		}
	}
	
	/**
	 * Sets the layout code for the image: 0 and 1 wrap both dimensions,
	 * 2 matches the width and wraps the height, 3 matches both.
	 * @param type
	 */
	public void setScaleType (int type) {
		// Unlike setBitmap, a code outside 0 to 3 is stored but leaves the current layout params
		// as they are. The image view is used without a check, which works because every
		// constructor creates it in init.
		scaleTypeCode = type;
		switch (type) {

		case 0: 
		case 1: {
			RelativeLayout.LayoutParams imgParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(imgParams);
			break;
		}
		case 2 : 
		{
			RelativeLayout.LayoutParams imgParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(imgParams);
			break;
		}
		case 3 : 
		{
			RelativeLayout.LayoutParams imgParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(imgParams);
			break;
		}
		}
	}
	
	/**
	 * Changes only how the image scales inside its bounds; scaleTypeCode and the layout params
	 * stay the same, so getScaleType does not reflect this call.
	 */
	public void setScaleType (ImageView.ScaleType type) {
		if (imageView != null)
			imageView.setScaleType(type);
	}
}
