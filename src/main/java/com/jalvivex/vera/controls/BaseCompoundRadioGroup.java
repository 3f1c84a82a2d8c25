/*
 * A LinearLayout that keeps radio-group behaviour for children implementing CheckableContainer,
 * remembering the id of the one checked child in checkedId, where -1 means none. Adding a checked
 * child unchecks the previously recorded one by id, stores the new id and notifies the
 * CheckedChangeListener. After inflation the stored id is checked again and reported. Hierarchy
 * listeners set by callers are routed through an inner forwarder, which is what gets registered
 * with the framework.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class BaseCompoundRadioGroup extends LinearLayout {
	private HierarchyChangeForwarder hierarchyListener = new HierarchyChangeForwarder();
	private CheckedChangeListener onCheckedChangeListener;
	private int checkedId = -1;

	/**
	 * Passes child add and remove events on to the caller's listener when one is set.
	 */
	private class HierarchyChangeForwarder implements
			ViewGroup.OnHierarchyChangeListener {
		private ViewGroup.OnHierarchyChangeListener wrappedListener;

		@Override
		public void onChildViewAdded(View parent, View child) {
			if (wrappedListener != null) {
				wrappedListener.onChildViewAdded(parent, child);
			}
		}

		@Override
		public void onChildViewRemoved(View parent, View child) {
			if (wrappedListener != null) {
				wrappedListener.onChildViewRemoved(parent, child);
			}
		}
	}

	public static interface CheckedChangeListener {
		public abstract void onCheckedChanged(BaseCompoundRadioGroup radioGroup,
				int checkedId);
	}

	public static class CompoundLayoutParams extends
			LinearLayout.LayoutParams {
		public CompoundLayoutParams(int w, int h) {
			super(w,h);
		}

		/**
		 * Missing width or height attributes default to WRAP_CONTENT instead of being required, so
		 * a child declared without them still inflates.
		 */
		@Override
		protected void setBaseAttributes(TypedArray a, int widthAttr,
				int heightAttr) {
			if (a.hasValue(widthAttr)) {
				width = a.getLayoutDimension(widthAttr, "layout_width");
			} else {
				width = WRAP_CONTENT;
			}

			if (a.hasValue(heightAttr)) {
				height = a.getLayoutDimension(heightAttr, "layout_height");
			} else {
				height = WRAP_CONTENT;
			}
		}
	}

	/**
	 * The lookup searches descendants. A DoubleTextRadioContainer reports its inner radio button's
	 * id, so this finds that button. Views that are not RadioButtons are left untouched.
	 */
	private void setChildChecked(int id, boolean isChecked) {
		View child = findViewById(id);
		if (child != null && child instanceof RadioButton) {
			((RadioButton) child).setChecked(isChecked);
		}
	}

	private void setCheckedId(int id) {
		this.checkedId = id;
		if (onCheckedChangeListener != null) {
			onCheckedChangeListener.onCheckedChanged(this, id);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		if (child instanceof CheckableContainer) {
			final CheckableContainer button = (CheckableContainer) child;
			// Only a child that arrives already checked changes the selection; unchecked children
			// are added with no callback.
			if (button.isChecked()) {

				boolean wasChecked = (checkedId != -1);

				// With checkedId 5 and a checked child with id 7 arriving, button 5 is unchecked
				// and 7 becomes the recorded id.
				if (wasChecked && (checkedId != -1)) {
					setChildChecked(checkedId, false);
				}

				setCheckedId(button.getId());
			}
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof RadioGroup.LayoutParams;
	}

	/**
	 * <p>
	 * Returns the identifier of the selected radio button in this group.
	 * </p>
	 * 
	 * @return the unique id of the selected radio button in this group
	 */
	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// re-checks the radio button with the stored id
		if (checkedId != -1) {
			setChildChecked(checkedId, true);
			setCheckedId(checkedId);
		}
	}

	/**
	 * <p>
	 * Register a callback to be invoked when the checked radio button changes
	 * in this group.
	 * </p>
	 * 
	 * @param listener
	 *            the callback to call on checked state change
	 */
	public void setOnCheckedChangeListener(CheckedChangeListener listener) {
		onCheckedChangeListener = listener;
	}

	@Override
	public void setOnHierarchyChangeListener(
			ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener) {
		// the user listener is delegated to our pass-through listener
		hierarchyListener.wrappedListener = onHierarchyChangeListener;
		super.setOnHierarchyChangeListener(hierarchyListener);
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new CompoundLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	protected BaseCompoundRadioGroup(Context context) {
		super(context);
	}
}
