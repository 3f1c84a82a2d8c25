/*
 * Provides a scrolling rich-text editor whose content is a vertical list of text blocks
 * (BaseEditText) and image or map blocks (ImageViewContainer), serialised by getContents into text
 * with tagged image paths. init, run from the constructor, builds the list with one base text
 * block and reads the display used to size loaded images. Adding a photo or map inserts an image
 * block after the current text block and, in "default" mode, splits that block's text at the caret
 * into a new block after the image. Pressing delete at the start of a block that follows an image
 * asks for confirmation, then merges that block back into the one before the image. Focus and
 * keyboard behaviour share the currentEditText, suppressFocus and backPressed fields, which the
 * key, focus, touch and IME-back callbacks update.
 */
package com.jalvivex.vera.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalvivex.R;
import com.jalvivex.common.content.ContentTags;
import com.jalvivex.common.gesture.GestureAdapter;
import com.jalvivex.common.gesture.GestureListener;
import com.jalvivex.common.image.ImageCache;
import com.jalvivex.common.image.ImageLoadTask;
import com.jalvivex.common.image.ImageSource;
import com.jalvivex.common.image.ImageSourceFactory;
import com.jalvivex.common.location.GeoLocation;
import com.jalvivex.vera.activities.ImageViewActivity;
import com.jalvivex.vera.utils.LayoutUtils;
import com.jalvivex.vera.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Acts as the listener for its own child text blocks (key, focus, click, IME back), for delete
 * requests from image blocks and for gesture callbacks, so all editing state stays in this one
 * object.
 */
public class RichEditView extends ScrollView implements BaseEditText.OnEditTextImeBackListener,
		TextWatcher, View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener,
		View.OnTouchListener, DialogInterface.OnClickListener, ImageDeleteListener, GestureListener {

	/**
	 * Holds the blocks in display order; the delete and merge code assumes that in default mode an
	 * image block is followed by a text block.
	 */
	private LinearLayout container;
	/**
	 * First block, created in createContainer; mergeIntoPrevious returns early for it and onKey
	 * never asks to delete it. Only this block has the text watcher, and releaseImages sets it to
	 * null.
	 */
	private BaseEditText baseEditText = null;
	/**
	 * Block that last gained focus, was touched or clicked, or received a key with the caret past
	 * 0; new images are placed after it and the keyboard is shown for it.
	 */
	private BaseEditText currentEditText = null;
	/**
	 * Created on first use; an added photo or map stores its path under itself, and a merged-away
	 * image stores null under its path.
	 */
	protected HashMap<String, String> paths;
	/**
	 * getContents treats an image as a map only when its path has an entry here; addOrUpdateMap
	 * replaces the whole map, so afterwards it holds just one entry.
	 */
	protected HashMap<String, GeoLocation> locations;
	/**
	 * Set by onImeBack when the back key closes the keyboard; cleared by focus gain, touch, text
	 * change and focusSoleEditText. While set, getFocusables reports nothing, new blocks do not
	 * take focus and the keyboard is not scheduled.
	 */
	protected boolean suppressFocus;
	private Display display;
	private TextChangedListener textChangedListener;
	private EditChangeListener editChangeListener;
	private DisplaySizeListener mapTransitionListener;
	private int lastKeyCode;
	/**
	 * Reflects only the most recent key-down seen by onKey; onImeBack reads it to decide whether
	 * the keyboard was closed with back.
	 */
	private boolean backPressed;
	/**
	 * Stops a second delete dialog from opening while one is shown; the ok, cancel and dismiss
	 * paths each clear it.
	 */
	private boolean deleteInProgress = false;
	/**
	 * -1 leaves the image container's own remove button image in place.
	 */
	private int closeButtonResId = -1;
	/**
	 * Compared case-sensitively by isDefaultMode; any other value turns off text splitting and
	 * merging and enables getAttachment.
	 */
	private String mode = "default";
	private GestureDetector gestureDetector = null;
	/**
	 * Reused by every getContents call and cleared at the start of each.
	 */
	private StringBuilder contentBuilder = new StringBuilder();

	public RichEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Counts a field as having text when it is non-empty or when either selection bound is not 0,
	 * so an empty field whose selection is reported as something other than 0 also counts.
	 */
	private static boolean hasText(EditText editText) {
		Editable text = editText.getText();
		if (text.length() != 0 || editText.getSelectionStart() != 0
				|| editText.getSelectionEnd() != 0) {

			return true;
		}
		return false;
	}

	private void putPath(String key, String value) {
		if (paths == null) {
			paths = new HashMap<String, String>();
		}
		paths.put(key, value);
	}

	private void putLocation(String path, GeoLocation loc) {
		if (locations == null) {
			locations = new HashMap<String, GeoLocation>();
		}
		locations.put(path, loc);
	}

	/**
	 * Making the view unfocusable stops it from taking focus back and reopening the keyboard
	 * straight away; focusability is restored 1000 ms later by a Handler bound to the calling
	 * thread's looper.
	 */
	private void hideKeyboardTemporarily(final View v) {
		v.setFocusable(false);
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
			}
		}, 1 * 1000); // 1 second
	}

	/**
	 * Takes either the image block itself (its delete button) or the text block after it (delete
	 * key from onKey). deleteInProgress is raised before the dialog is shown.
	 */
	private void confirmDelete(View view) {
		ImageViewContainer container = null;
		if (view instanceof ImageViewContainer) {
			container = (ImageViewContainer) view;
		} else {
			int index = indexInContainer(view);
			// onKey only gets here when the previous sibling is an ImageViewContainer, so this
			// cast holds for the delete-key path.
			container = (ImageViewContainer) this.container.getChildAt(index - 1);
		}

		deleteInProgress = true;
		final ImageViewContainer target = container;
		String message = "";
		if (target.isMap()) {
			message = getResources().getString(R.string.you_want_to_delete_map);
		} else {
			message = getResources().getString(R.string.you_want_to_delete_photo);
		}

		// show confirmation
		new AlertDialog.Builder(getContext())
				.setIcon(R.drawable.icon)
				.setTitle(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// In default mode the text block after the image is merged into
								// the previous block. In other modes only the image is removed.
								if (isDefaultMode()) {
									View next = RichEditView.this.container
											.getChildAt(indexInContainer(target) + 1);
									// mergeIntoPrevious removes both the image and this following
									// block, so the image is not removed separately here.
									if (next instanceof EditText) {
										// The merge only runs with the caret at the start.
										((EditText) next).setSelection(0);
										mergeIntoPrevious(next);
									} else {
										// No text block follows the image, so only the image block
										// is removed.
										RichEditView.this.container.removeView(target);
									}
									dialog.dismiss();
									deleteInProgress = false;
								} else {
									RichEditView.this.container.removeView(target);
									dialog.dismiss();
									deleteInProgress = false;
								}
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								deleteInProgress = false;
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						deleteInProgress = false;
					}
				}).show();
	}

	/**
	 * Identity search for currentEditText among the children; -1 when it is null or not attached.
	 */
	private int getcurrentEditTextIndex() {
		int index = -1;
		int total = container.getChildCount();

		for (int i = 0; i < total; i++) {
			if (container.getChildAt(i) == currentEditText) {
				return i;
			}
		}
		return index;
	}

	/**
	 * Expects the children to run [previous, image, view]. Example: ["Hi", image, "there"] with
	 * the caret at 0 in "there" gives ["Hithere"], with the caret at 2. The base block is never
	 * merged.
	 */
	private void mergeIntoPrevious(View view) {

		if (view == baseEditText) {
			return;
		}

		int index = indexInContainer(view);
		EditText edit = (EditText) view;
		ImageViewContainer previousImage = (ImageViewContainer) container
				.getChildAt(index - 1);

		View previous = container.getChildAt(index - 2);
		String editText = null;
		int start = edit.getSelectionStart();
		int end = edit.getSelectionEnd();

		// Merging only goes ahead when the cursor is at the very start. Note that the image is
		// left untouched if we return here.
		if (start != 0 || end != 0) {
			return;
		}

		// The image's bitmap is released and its path mapped to null before the views are removed.
		previousImage.releaseBitmap();
		String oldPath = previousImage.getPath();
		putPath(oldPath, null);

		// start is 0 here, so the whole text of the removed block is carried over.
		if (edit.getText().length() > 0) {
			editText = edit.getText().toString().substring(start);
		}

		if (previous instanceof EditText) {
			// The length is read before appending so the caret lands at the join between the two
			// texts.
			int finalStartPos = ((BaseEditText) previous).getText().length();
			BaseEditText previousEdit = (BaseEditText) previous;

			if (editText != null) {
				previousEdit.append(editText);
			}

			currentEditText = previousEdit;
			previousEdit.requestFocus();
			previousEdit.setSelection(finalStartPos);
		} else if (previous instanceof ImageViewContainer) {
			// The previous child is another image, so a new text block is inserted at the position
			// of the image being removed. After both removals it sits right after the earlier
			// image and holds the carried text.
			currentEditText = newEditText(index - 1);
			currentEditText.requestFocus();
			if (editText != null) {
				currentEditText.append(editText);
			}

			currentEditText.setSelection(0);
		}

		// remove the text view and image view that has been merged
		container.removeView(view);
		container.removeView(previousImage);
	}

	/**
	 * Compares by identity; returns -1 when the view is not a direct child.
	 */
	private int indexInContainer(View view) {
		int children = container.getChildCount();
		for (int i = 0; i < children; i++) {
			if (container.getChildAt(i) == view) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Also true for an empty container or one holding no text blocks.
	 */
	private boolean noEditTextFocused() {
		int total = container.getChildCount();
		for (int i = 0; i < total; i++) {
			View v = container.getChildAt(i);
			if (v instanceof EditText) {
				if (((EditText) v).hasFocus()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * index -1 appends at the end; any other value inserts at that position.
	 */
	private BaseEditText newEditText(int index) {
		BaseEditText editText = new BaseEditText(getContext());
		editText.setLayoutParams(LayoutUtils.createLayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 5, 10, 5, 10));
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setTextColor(Color.BLACK);
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		if (index != -1) {
			container.addView(editText, index);
		} else {
			container.addView(editText);
		}

		if (!suppressFocus) {
			editText.requestFocus();
		}
		// Listeners are attached after requestFocus, so focusing the new block here does not run
		// onFocusChange and does not change currentEditText. insertEditTextAfter relies on this
		// when it splits the old block.
		editText.setOnKeyListener(this);
		editText.setOnFocusChangeListener(this);
		editText.setOnClickListener(this);
		editText.setOnEditTextImeBackListener(this);

		return editText;
	}

	private boolean currentEditHasText() {
		if (currentEditText != null) {
			return hasText(currentEditText);
		}
		return false;
	}

	/**
	 * Reads currentEditText when the message is handled, not when it is posted, so the keyboard
	 * targets whichever block is current after the delay.
	 */
	class ShowKeyboardHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(currentEditText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * onEditStart fires at once, while the keyboard request runs 500 ms later. Each call posts its
	 * own message, so repeated calls request the keyboard repeatedly.
	 */
	public void scheduleShowKeyboard() {
		if (editChangeListener != null) {
			editChangeListener.onEditStart();
		}
		Message msg = new Message();
		ShowKeyboardHandler h = new ShowKeyboardHandler();
		h.sendMessageDelayed(msg, 500);
	}

	/**
	 * Registered only on baseEditText, so only the base block's edits reach textChangedListener;
	 * suppressFocus is cleared after every such change.
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		if (baseEditText != null) {
			if (baseEditText.getText().equals(arg0)) {
				if (textChangedListener != null) {
					textChangedListener.onTextChanged(arg0);
				}
			}
		}
		suppressFocus = false;
	}

	@Override
	public boolean arrowScroll(int direction) {
		return super.arrowScroll(direction);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Acts only when no text block has focus and the container holds exactly one child, a
	 * BaseEditText. That child is focused with the caret at the end, and the keyboard is
	 * scheduled.
	 */
	@Override
	public void focusSoleEditText(MotionEvent event) {
		if (!noEditTextFocused()) {
			return;
		}
		if (container != null && container.getChildCount() == 1
				&& container.getChildAt(0) instanceof BaseEditText) {
			suppressFocus = false;
			currentEditText = (BaseEditText) container.getChildAt(0);
			currentEditText.requestFocus();
			currentEditText.setSelection(currentEditText.getText().toString().length());
			scheduleShowKeyboard();
		}
	}

	@Override
	public void onDeleteRequested(ImageViewContainer c) {
		this.confirmDelete(c);
	}

	/**
	 * Returns null in default mode or when the serialised contents are judged empty by
	 * StringUtils.isEmpty. Otherwise it returns what StringUtils.extractAttachment finds in them.
	 */
	public String getAttachment() {
		if (isDefaultMode()) {
			return null;
		}

		String contents = getContents();
		if (StringUtils.isEmpty(contents)) {
			return null;
		}
		String str = StringUtils.extractAttachment(contents);
		if (str != null) {
			StringBuilder builder = new StringBuilder();
			builder.append(StringUtils.extractAttachment(contents));
			return builder.toString();
		} else {
			return null;
		}
	}

	/**
	 * Unlike getBaseText, returns null rather than an empty string when the base text is empty.
	 */
	public String getBaseString() {
		if (baseEditText != null) {
			if (!StringUtils.isEmpty(baseEditText.getText().toString())) {
				return baseEditText.getText().toString();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String getBaseText() {
		if (baseEditText != null) {
			return baseEditText.getText().toString();
		} else {
			return null;
		}
	}

	public int getCloseButtonResourceId() {
		return closeButtonResId;
	}

	public LinearLayout getContainer() {
		return container;
	}

	/**
	 * Text blocks are copied verbatim and each image with a path becomes IMAGE_START + path +
	 * IMAGE_END; images without a path are skipped. Example: ["Hi", photo "/a.jpg"] gives "Hi" +
	 * IMAGE_START + "/a.jpg" + IMAGE_END.
	 */
	public String getContents() {
		int length = container.getChildCount();
		contentBuilder.setLength(0);

		for (int i = 0; i < length; i++) {
			View c = container.getChildAt(i);

			if (c instanceof EditText) {
				contentBuilder.append(((EditText) c).getText().toString());
			} else if (c instanceof ImageViewContainer) {
				String path = ((ImageViewContainer) c).getPath();
				GeoLocation geo = null;
				if (locations != null) {
					geo = locations.get(path);
				}
				if (path != null) {
					// A map adds ",lat:<latitude>,long:<longitude>" after its path, inside the
					// tags.
					if (geo != null) { // if a map
						contentBuilder.append(ContentTags.IMAGE_START).append(path)
								.append(",").append("lat:").append(geo.getLatitude())
								.append(",").append("long:").append(geo.getLongitude())
								.append(ContentTags.IMAGE_END);
					} else {
						contentBuilder.append(ContentTags.IMAGE_START).append(path)
								.append(ContentTags.IMAGE_END);
					}
				}
			}
		}
		return contentBuilder.toString();
	}

	/**
	 * Returns (-1, -1) when no map block exists.
	 */
	public GeoLocation getCurrentLocation() {
		ImageViewContainer mapContainer = getCurrentMap();
		if (mapContainer == null) {
			return new GeoLocation(-1, -1);
		} else {
			return new GeoLocation(mapContainer.getLatitude(),
					mapContainer.getLongitude());
		}
	}

	/**
	 * Returns the first map block in child order, or null.
	 */
	public ImageViewContainer getCurrentMap() {
		int length = container.getChildCount();

		for (int i = 0; i < length; i++) {
			View c = container.getChildAt(i);
			if (c instanceof ImageViewContainer
					&& ((ImageViewContainer) c).isMap()) {
				return ((ImageViewContainer) c);
			}
		}
		return null;
	}

	public EditChangeListener getEditChangeListener() {
		return editChangeListener;
	}

	/**
	 * Focus search only ever sees the current block, so focus navigation stays inside it. A block
	 * detached from its parent is left out, and a new list is built on each call.
	 */
	@Override
	public ArrayList<View> getFocusables(int direction) {
		ArrayList<View> views = new ArrayList<View>();
		// While focus is suppressed (set when the back key closes the
		// keyboard), report no focusable views.
		if (suppressFocus) {
			return views;
		}

		if (!suppressFocus && currentEditText != null
				&& currentEditText.getParent() != null) {
			views.add(currentEditText);
		}

		return views;
	}

	public DisplaySizeListener getMapTransitionListener() {
		return mapTransitionListener;
	}

	public String getMode() {
		return mode;
	}

	/**
	 * Used as the view id of each new image block.
	 */
	public int getRandomId() {
		Random random = new Random();
		return random.nextInt();
	}

	/**
	 * Runs the serialised contents from getContents through StringUtils.toPlainString.
	 */
	public String getStringContents() {
		if (getContents() != null) {
			return StringUtils.toPlainString(getContents());
		} else {
			return null;
		}
	}

	public TextChangedListener getTextChangedListener() {
		return textChangedListener;
	}

	/**
	 * Does the same merge as the confirmation's ok path, but on currentEditText.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		mergeIntoPrevious(currentEditText);
		dialog.dismiss();
		deleteInProgress = false;
	}

	/**
	 * Only focus gain is handled. The cast holds because newEditText registers this listener only
	 * on BaseEditText blocks.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			currentEditText = (BaseEditText) v;
			suppressFocus = false;
			scheduleShowKeyboard();
		}
	}

	/**
	 * Returns false on every path, so the text field still handles each key itself. Only key-down
	 * events are examined.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}

		lastKeyCode = event.getKeyCode();

		if (lastKeyCode == KeyEvent.KEYCODE_BACK) {
			backPressed = true;
		} else {
			backPressed = false;
		}

		int eventKeyCode = event.getKeyCode();

		// Up and down keys are left to normal handling and do not update currentEditText.
		if (eventKeyCode == KeyEvent.KEYCODE_DPAD_UP
				|| eventKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return false;
		}

		BaseEditText edit = (BaseEditText) v;

		// Delete with the caret at position 0 asks to remove the preceding image. It passes
		// through when the block is first or when the previous child is a text block.
		if (edit.getSelectionStart() == 0) {
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				int index = indexInContainer(v);
				if (index == 0) {
					return false;
				} else if (index > 0
						&& !(container.getChildAt(index - 1) instanceof ImageViewContainer)) {
					return false;
				}

				// The base block never triggers deletion, and no second dialog opens while one is
				// shown.
				if (v != baseEditText && !deleteInProgress) {
					confirmDelete(v);
				}
			}
		} else {
			if (currentEditText != edit) {
				currentEditText = edit;
			}
			currentEditText.getSelectionEnd();
			currentEditText.getSelectionEnd();
		}
		return false;
	}

	/**
	 * Acts only when the last key-down seen by onKey was back. It suppresses focus, hides the
	 * keyboard and blocks refocusing for a second, then reports onEditEnd.
	 */
	@Override
	public void onImeBack(BaseEditText ctrl, String text) {
		if (backPressed) {
			suppressFocus = true;
			hideKeyboardTemporarily(ctrl);
			if (editChangeListener != null) {
				editChangeListener.onEditEnd();
			}
		}
	}

	// Failures while invalidating a child are swallowed.
	@Override
	public ViewParent invalidateChildInParent(final int[] location,
			final Rect dirtyRect) {

		try {
			return super.invalidateChildInParent(location, dirtyRect);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * When the touched block lacks focus, it is focused with the caret at the end and the keyboard
	 * is scheduled. Returning false lets the touch continue to the view.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		currentEditText = (BaseEditText) v;
		suppressFocus = false;

		if (!currentEditText.hasFocus()) {
			currentEditText.requestFocus();
			currentEditText.setSelection(currentEditText.getText().toString().length());
			scheduleShowKeyboard();
		}
		return false;
	}

	@Override
	public void onTextChanged(CharSequence incoming, int start, int before,
			int count) {
	}

	/**
	 * With addEditText and a current block, the image goes right after that block; otherwise it is
	 * appended. Example: [text0, image1, text2] with text0 current puts the image at 1 and, in
	 * default mode, a new text block at 2.
	 */
	public ImageViewContainer addImageContainer(final ImageSource bw,
			boolean addEditText) {
		ImageViewContainer imageContainer;
		if (isDefaultMode()) {
			imageContainer = new ImageViewContainer(getContext(), bw);
		} else {
			imageContainer = new ImageViewContainer(getContext(), bw, true);
		}
		imageContainer.setDeleteListener(this);
		if (closeButtonResId != -1) {
			imageContainer.setRemoveButtonResource(closeButtonResId);
		}
		int newId = getRandomId();
		imageContainer.setId(newId);
		imageContainer.setOnClickListener(this);

		int index = -1;
		if(addEditText && currentEditText != null) {
			index = getcurrentEditTextIndex();
			// If currentEditText is not attached, getcurrentEditTextIndex gives -1 and this makes
			// 0, so the image goes to the top.
			index++;
			container.addView(imageContainer, index);
		} else {
			container.addView(imageContainer);
			// After appending, index is the image's own position, so any new text block goes right
			// after it.
			index = container.getChildCount();
			index--;
		}
		if (addEditText) {
			insertEditTextAfter(index);
		}

		return imageContainer;
	}

	/**
	 * Sizes the image source to the display width, adds the block and starts loading the image
	 * with ImageLoadTask.execute. The file path serves as the block's path and as the key in
	 * paths.
	 */
	public ImageViewContainer addPhoto(final String filepath,
			boolean addEditText) {
		int width = display.getWidth();
		ImageSource bw = ImageSourceFactory.fromPath(getContext(), filepath, width);

		ImageViewContainer imageContainer = addImageContainer(bw, addEditText);
		putPath(filepath, filepath);

		ImageLoadTask loadTask = new ImageLoadTask(imageContainer, bw, true);
		loadTask.execute(filepath);
		imageContainer.setPath(filepath);
		putPath(filepath, filepath);
		if (!suppressFocus) {
			scheduleShowKeyboard();
		}

		return imageContainer;
	}

	/**
	 * Returns in non-default mode. Otherwise it inserts a block at start + 1 and moves the text
	 * after the caret into it. Example: "HelloWorld" with the caret at 5 leaves "Hello" and
	 * creates "World", with the caret at its end.
	 */
	protected void insertEditTextAfter(int start) {

		String textToNextEdit = null;
		if (!isDefaultMode()) {
			return;
		}
		BaseEditText editText = newEditText(start + 1);
		// move the text after the cursor into the new edit text
		if (!suppressFocus && currentEditHasText()) {
			int cursPos = currentEditText.getSelectionStart();
			// -1 means the block has no selection, so nothing is moved.
			if (cursPos != -1) {
				textToNextEdit = currentEditText.getText().toString().substring(cursPos);
				String newText = currentEditText.getText().toString().substring(0, cursPos);
				currentEditText.setText(newText);
			}
		}

		currentEditText = editText;
		if (textToNextEdit != null) {
			editText.setText(textToNextEdit);
		}
		if (!suppressFocus) {
			currentEditText.requestFocus();
			currentEditText.setSelection(currentEditText.getText().length());
		}
	}

	/**
	 * Keeps at most one map: an existing map block is reused in place with a new location, path
	 * and image; otherwise a block is added as in addPhoto. In both cases locations is reset so
	 * only the new path carries coordinates.
	 */
	public void addOrUpdateMap(String path, boolean addEditText, GeoLocation loc) {
		ImageViewContainer imageContainer;
		ImageSource bw = ImageSourceFactory.fromPath(getContext(), path, display.getWidth());
		ImageViewContainer mapContainer = getCurrentMap();
		if (mapContainer != null) {
			imageContainer = mapContainer;
			locations = null;
			// release the old image
			imageContainer.releaseBitmap();
			imageContainer.setLocation(loc.getLatitude(), loc.getLongitude());
			imageContainer.setPath(path);
			putPath(path, path);
			putLocation(path, loc);

			ImageLoadTask loadTask = new ImageLoadTask(imageContainer, bw, true);
			loadTask.execute(path);

			if (!suppressFocus) {
				scheduleShowKeyboard();
			}
		} else {
			locations = null;
			imageContainer = addImageContainer(bw, addEditText);
			imageContainer.setLocation(loc.getLatitude(), loc.getLongitude());
			imageContainer.setPath(path);
			putPath(path, path);
			putLocation(path, loc);

			ImageLoadTask loadTask = new ImageLoadTask(imageContainer, bw, true);
			loadTask.execute(path);

			if (!suppressFocus) {
				scheduleShowKeyboard();
			}
		}
	}

	/**
	 * Padding is 10 on each side, and the base block is appended as the first child. Setting a
	 * click listener also makes the scroll view itself clickable.
	 */
	protected LinearLayout createContainer() {
		container = new LinearLayout(getContext());
		container.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(10, 10, 10, 10);
		// The first block is the base edit text, whose changes reach the text-changed listener.
		baseEditText = newEditText(-1);
		baseEditText.addTextChangedListener(this);

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		return container;
	}

	/**
	 * Each bitmap is stored under its own key, counting up from 0 in child order.
	 * bmpArray stays null when there are no images.
	 */
	public void releaseImages() {

		SparseArray<Bitmap> bmpArray = null;
		int childCount = container.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = container.getChildAt(i);

			if (child instanceof ImageViewContainer) {
				if (bmpArray == null) {
					bmpArray = new SparseArray<Bitmap>();
				}
				bmpArray.put(bmpArray.size(),
						((ImageViewContainer) container.getChildAt(i)).getBitmap());
			}
		}
		// The bitmaps, or null when there are no images, are passed to the ImageCache constructor.
		new ImageCache(bmpArray);
		// With the base block cleared, afterTextChanged stops forwarding changes and getBaseText
		// and getBaseString return null.
		baseEditText = null;
	}

	public void setCloseButtonResourceId(int id) {
		this.closeButtonResId = id;
	}

	public void setEditChangeListener(EditChangeListener editChangeListener) {
		this.editChangeListener = editChangeListener;
	}

	public void setMapTransitionListener(
			DisplaySizeListener mapTransitionListener) {
		this.mapTransitionListener = mapTransitionListener;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setTextChangedListener(TextChangedListener textChangedListener) {
		this.textChangedListener = textChangedListener;
	}
	
	/**
	 * A text block shows the keyboard at once. A map reports its coordinates to
	 * mapTransitionListener. A photo opens ImageViewActivity with every photo path and the clicked
	 * one.
	 */
	@Override
	public void onClick(View view) {
		if (view instanceof BaseEditText) { 
			currentEditText = (BaseEditText) view;
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(currentEditText, InputMethodManager.SHOW_IMPLICIT);
		} else if (view instanceof ImageViewContainer) {
			// check if it's map or image
			ImageViewContainer imageView = (ImageViewContainer) view;
			if (imageView.isMap()) {
				int lat = imageView.getLatitude();
				int lng = imageView.getLongitude();
				// map
				if (mapTransitionListener != null) {
					mapTransitionListener.onMapClicked(lat, lng);
				}
			} else { // photo
				String result = getPhotoPaths();
				// get current one clicked
				String current = imageView.getPath();

				// start intent to ImageViewActivity
				Intent intent = new Intent(getContext(),
						ImageViewActivity.class);
				intent.putExtra("images", result);
				intent.putExtra("currentImage", current);

				getContext().startActivity(intent);
			}
		}
	}

	/**
	 * Maps are skipped, and null is returned when there are no photos. Example: photos "/a.jpg"
	 * and "/b.jpg" give "/a.jpg,/b.jpg" once the trailing comma is cut.
	 */
	public String getPhotoPaths() {
		// retrieve currently available photo paths
		int childCount = container.getChildCount();
		View child;
		String result = null;

		for (int i = 0; i < childCount; i++) {
			child = container.getChildAt(i);
			if (child instanceof ImageViewContainer
					&& !((ImageViewContainer) child).isMap()) {
				if (result == null) {
					result = "";
				}
				result += ((ImageViewContainer) child).getPath()
						+ ",";
			}
		}
		if (result != null && result.endsWith(",")) {
			String endFix = result.substring(0, result.length() - 1);
			result = endFix;
		}

		return result;
	}

	/**
	 * Runs from the constructor; the container and base block exist before the display is read,
	 * and addPhoto and addOrUpdateMap need that display.
	 */
	protected void init() {
		LayoutParams containerLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		setLayoutParams(containerLayoutParams);
		addView(createContainer());

		// get the display width
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();

		// enable gestures
		gestureDetector = new GestureDetector(new GestureAdapter(this));
		// Every touch on the scroll view is fed to the gesture detector; returning false lets
		// normal scrolling still happen.
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (gestureDetector != null) {
					gestureDetector.onTouchEvent(event);
				}
				return false;
			}

		});
	}

	/**
	 * Gesture callbacks other than focusSoleEditText do nothing.
	 */
	@Override
	public void onGestureDown(MotionEvent arg0) {
	}

	@Override
	public void onGestureFling(MotionEvent e) {
	}

	@Override
	public void onGestureLongPress() {
	}

	@Override
	public void onGestureScroll(MotionEvent e1, MotionEvent e2) {
	}

	@Override
	public void onGestureSingleTapUp() {
	}
	
	/**
	 * A null mode set through setMode makes this call throw.
	 */
	public boolean isDefaultMode() {
		return this.mode.equals("default");
	}
}
