/*
 * A ViewFlipper holding six animations, slide in and out to either side plus fade in and out. It
 * listens for their animation events. setDuration gives all six the same length.
 */
package com.jalvivex.vera.widget;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

public class Flipper extends ViewFlipper implements Animation.AnimationListener {

	protected Animation slideInLeft;

	protected Animation slideOutLeft;

	protected Animation slideInRight;

	protected Animation slideOutRight;
	
	protected Animation fadeIn;

	protected Animation fadeOut;
		
	private int duration;


	protected Flipper(Context context) {
		super(context);
	}
	
	/**
	 * All six animations must already be assigned before this is called, since none is created
	 * here.
	 */
	public void setDuration(int time){
		this.duration=time;
		
		slideInLeft.setDuration(duration);
		slideInRight.setDuration(duration);
		slideOutLeft.setDuration(duration);
		slideOutRight.setDuration(duration);
		fadeIn.setDuration(duration);
		fadeOut.setDuration(duration);
	}

	
	@Override
	public void onDetachedFromWindow() {
		// If detaching throws, the exception is caught and flipping is stopped.
		try {
			super.onDetachedFromWindow();
		}
		catch (Exception e) {
			stopFlipping();
		}
	}
	
	/**
	 * The three listener callbacks do nothing in this class.
	 */
	@Override
	public void onAnimationEnd(Animation a) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
