/*
 * Renders an event's text into a scrolling list of views and loads its images in the background.
 * setContents parses the text into ContentItem entries. In the default general mode it shows the
 * whole text as one linkified TextView followed by one view per image item; note mode shows each
 * text item and each image spinner in list order. An image already in ImageCache2 is shown at
 * once. Otherwise a spinner holds its place while an ImageLoadTask runs with this view as its
 * callback, and onImageLoaded replaces that spinner with the image.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvivex.lib.cache.ImageCache2;
import com.jalvivex.lib.model.ContentItem;
import com.jalvivex.lib.task.image.ImageLoadTask;
import com.jalvivex.vera.domain.CalendarEvent2;
import com.jalvivex.vera.utils.FileUtils;
import com.jalvivex.vera.utils.StringUtils;

import java.util.ArrayList;

public class TwitterView extends BaseScrollView {
	private ArrayList<ContentItem> contentItems;
	/**
	 * Passed to each ImageLoadTask, so it must be set before setContents for the loads to use it.
	 */
	private int displayWidth;
	/**
	 * Only the value "note" switches setContents to the per-item layout; any other value uses the
	 * linkified general layout.
	 */
	private String contentType = "general";

	public TwitterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Scans the content children for a ProgressBar whose tag equals the given path, hides the
	 * first match and returns its index, or -1 if none matches. Spinners without a tag never
	 * match.
	 */
	private int findProgressBarIndex(String tag) {
		int count = getNumChildren();
		for (int i = 0; i < count; i++) {
			View child = getContentAt(i);
			if (child instanceof ProgressBar) {
				if (child.getTag() != null && child.getTag().equals(tag)) {
					child.setVisibility(View.GONE);
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public void onImageLoaded(String tag, Bitmap bitmap) {
		int index = findProgressBarIndex(tag);

		// If the load returns no bitmap, the matched spinner stays hidden and no image takes its
		// place.
		if (index != -1 && bitmap != null) {
			BaseImageView v = new BaseImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 10, 10, 10);
			v.setLayoutParams(params);
			v.setAdjustViewBounds(true);
			v.setImageBitmap(bitmap);
			// Inserting at the spinner's index puts the image at the position the spinner held.
			insertContent(v, index);
		}
	}

	@Override
	public void setContents(CalendarEvent2 ev) {
		super.setContents(ev);
		if (ev != null) {
			// The base class handles the event first; for a null event no text is rendered here.
			setContents(ev.getText());
		}
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	protected void setContents(String s) {
		// Old views are removed first, so calling this again replaces the content rather than
		// appending to it. A null string leaves the list empty.
		contentLayout.removeAllViews();
		if (s != null) {
			contentItems = StringUtils.parseContentItems(s);
			if (contentItems != null) {
				int count = contentItems.size();
				if (contentType.equals("note")) {
					for (int i = 0; i < count; i++) {
						ContentItem item = contentItems.get(i);

						if (item.isImage() != true) {
							TextView textView = new TextView(getContext());
							textView.setTextColor(Color.BLACK);
							textView.setTextSize(20);

							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT);
							textView.setLayoutParams(params);
							textView.setText(item.getText());
							addContent(textView);
						} else {
							// Note mode starts a load for every image item without checking
							// ImageCache2 first.
							ProgressBar mSpinner = new ProgressBar(
									getContext(), null,
									android.R.attr.progressBarStyleSmall);
							FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							mSpinner.setLayoutParams(spinnerParams);
							addContent(mSpinner);

							String cacheKey = FileUtils.getImagePath(item);
							ImageLoadTask task = new ImageLoadTask(null,
									displayWidth, true, false, this);

							task.execute(cacheKey);
						}
					}
				} else {
					TextView textView = new TextView(getContext());
					textView.setTextColor(Color.BLACK);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					params.setMargins(10, 10, 10, 10);
					textView.setTextSize(20);
					textView.setLayoutParams(params);
					textView.setText(s, TextView.BufferType.SPANNABLE);
					textView.setText(StringUtils.linkify(s,
							getContext()));
					textView.setMovementMethod(LinkMovementMethod.getInstance());
					textView.setLinkTextColor(0xFF98AFC7);
					addContent(textView);

					// Image views are appended after the single text view, in list order, so in
					// this mode the images always follow the text.
					for (int i = 0; i < count; i++) {
						ContentItem item = contentItems.get(i);

						if (item.isImage() == true) {
							String filePath = FileUtils.getImagePath(item);
							// Cached images are added immediately. Otherwise a spinner tagged with
							// the file path reserves the slot, so that onImageLoaded can find it
							// by that tag when the task finishes.
							if (ImageCache2.getBitmap(filePath) == null) {
								ProgressBar mSpinner = new ProgressBar(
										getContext(), null,
										android.R.attr.progressBarStyleSmall);
								FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT);
								LinearLayout.LayoutParams spinnerParams2 = new LinearLayout.LayoutParams(
										spinnerParams);
								spinnerParams2.setMargins(10, 10, 10, 10);
								mSpinner.setLayoutParams(spinnerParams2);
								mSpinner.setTag(filePath);
								addContent(mSpinner);

								ImageLoadTask task = new ImageLoadTask(null,
										displayWidth, true, false, this);

								task.execute(filePath);
							} else {
								BaseImageView v = new BaseImageView(
										getContext());
								LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT);
								params2.setMargins(10, 10, 10, 10);
								v.setLayoutParams(params2);
								v.setAdjustViewBounds(true);
								v.setImageBitmap(ImageCache2.getBitmap(filePath));
								addContent(v);
							}
						}
					}
				}

			}
		}
	}
}
