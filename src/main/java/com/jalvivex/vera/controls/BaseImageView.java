/*
 * An image view that starts with a white background, bounds-adjusting layout and centered scaling,
 * and keeps a path string and integer latitude and longitude next to its image. The bitmap
 * accessors read through the current drawable as a BitmapDrawable. recycleBitmap frees the bitmap
 * and clears both the image and the stored path. Border and shadow choices are stored as flags,
 * and the shadow layer is set on one Paint that every instance shares.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import geo.GeoPoint;

public class BaseImageView extends AppCompatImageView
{	
	private String path;
	private boolean drawBorder;
	/**
	 * -1 marks a coordinate that no setter has stored yet; both values are plain ints that are
	 * stored and returned unchanged.
	 */
	private int longitude = -1;
	private int latitude = -1;
	/**
	 * Static, so one Paint and its shadow layer serve every instance, and setDrawShadow on any
	 * view changes it for all of them.
	 */
	private static Paint shadowPaint = new Paint();
	private boolean shadowEnabled;
	
	public BaseImageView(Context context) 
	{
		super(context);
		drawBorder = false;
		init();
	}
	
	public BaseImageView(Context context, AttributeSet drawableAttrs, int defaultStyle)
	{
		super(context, drawableAttrs, defaultStyle);
		init();
	}
	
	/**
	 * Both constructors call this after super has applied XML attributes, so these defaults
	 * replace any background, bounds or scale type given there.
	 */
	private void init() 
	{
		setBackgroundColor(Color.WHITE);
		setAdjustViewBounds(true);
		setScaleType(ScaleType.CENTER);
	}

	public void clearBackground() {
		setBackgroundColor(Color.TRANSPARENT);
		setPadding (0, 0, 0, 0);
	}

	/**
	 * The drawable must be a BitmapDrawable or null, because any other drawable makes the cast
	 * throw. The image and path are cleared only when a live bitmap was recycled, so a missing or
	 * already recycled bitmap leaves the path in place.
	 */
	public void recycleBitmap() {
		BitmapDrawable bd = (BitmapDrawable)getDrawable();
		if (bd != null) {
			if (bd.getBitmap() != null) {
				if (!bd.getBitmap().isRecycled()) {
					bd.getBitmap().recycle();
					setImageBitmap (null);
					path = null;
				}
			}
		}
	}
	
	/**
	 * Returns null when there is no drawable or the drawable holds no bitmap, and needs a
	 * BitmapDrawable like recycleBitmap does.
	 */
	public Bitmap getBitmap () {
		BitmapDrawable bd = (BitmapDrawable)getDrawable();
		if (bd != null) {
			if (bd.getBitmap() != null) {
				return bd.getBitmap();
			} else {
				return null;
			}
		}
		return null;
	}
	
	public int getLatitude() {
		return latitude;
	}
	
	public int getLongitude() {
		return longitude;
	}
	
	public String getPath()
	{
		return path;
	}
	
	/**
	 * Stores whether a border should be drawn and redraws the view.
	 * 
	 * @param drawBorder
	 */
	public void setDrawBorder(boolean drawBorder) 
	{
		this.drawBorder = drawBorder;
		invalidate();
	}
	
	/**
	 * Stores whether a shadow should be drawn and sets the shadow layer
	 * on the shared shadow paint.
	 * 
	 * @param drawShadow
	 */
	public void setDrawShadow (boolean drawShadow) {
		shadowEnabled = drawShadow;
		shadowPaint.setShadowLayer (10, 0, 2, Color.TRANSPARENT);
	}
	
	@Override
	protected boolean setFrame(int l, int t, int r, int b) {			                                                          
		return super.setFrame(l,t,r,b);
	} 
	
	public void setGeoPoint(GeoPoint point)
	{
		throw null;
	}
	
	public void setGlobalPadding (int padding) 
	{
		setPadding(padding, padding, padding, padding);
		invalidate();
	}
	
	@Override
	public void setImageBitmap (Bitmap bitmap) {
		super.setImageBitmap (bitmap);
	}
	
	public void setLatitude(int latitude)
	{
		this.latitude = latitude;
	}
	
	public void setLongitude(int longitude)
	{
		this.longitude = longitude;
	}
	
	public void setPath(String path)
	{
		this.path = path;
	}	
}
