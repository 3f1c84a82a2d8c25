/*
 * An abstract FrameLayout for a five-star rating. Subclasses supply the star image views and the
 * rated and unrated drawables. setRating stores the value and redraws the stars.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

@SuppressWarnings("serial")
public abstract class RatingBarView extends FrameLayout {

	protected int rating;
	protected List<ImageView> stars;
	protected Drawable ratedDrawable;
	protected Drawable unratedDrawable;
	
	protected void updateStars(){
		// A rating above 5 falls back to 0. For a rating of 3, stars 3 and 4 get the unrated image
		// and stars 0 to 2 get the rated one. The list needs at least five entries.
		if(rating>5){
			rating=0;
		}
		
		for(int i = rating;i<5;i++){
			ImageView iv = stars.get(i);	
			if(iv!=null){
				iv.setImageDrawable(unratedDrawable);
			}
		}
		
		for(int i = 0;i<rating;i++){			
			ImageView iv = stars.get(i);
			if(iv!=null){
				iv.setImageDrawable(ratedDrawable);
			}
		}
	}
	
	protected RatingBarView(Context context){
		super(context);
	}
		
	public int getRating(){
		return rating;	
	}	
	
	public void setRating(int rating){
		this.rating=rating;
		updateStars();
	}
	
}
