/*
 * Dialog fragment that lets the user pick a color on a picker view. It shows the starting color
 * and the new one in two panels and, when the layout has one, as six hex digits in a text field.
 * onCreateDialog builds the alert dialog, wires the views, and sets the starting color from saved
 * state or else from the "color" argument. Picker changes update the new panel and the text, and
 * typing six hex digits updates the panel and the picker. The button listeners are read while the
 * dialog is built, so they must be set before onCreateDialog runs.
 */
package app.colorpicker;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendar.common.R;

public class ColorPickerDialog extends DialogFragment implements ColorPickerView.OnColorChangedListener, TextWatcher
{
	public AlertDialog dialog;
	public ColorPickerView colorPickerView;
	/**
	 * Integer.MIN_VALUE means no color chosen yet, so onCreateDialog falls back to the argument;
	 * an ARGB value of exactly 0x80000000 is treated the same way.
	 */
	public int color = Integer.MIN_VALUE;
	public ColorPanelView oldColorPanel;
	public ColorPanelView newColorPanel;
	/**
	 * -1 means no title resource is set.
	 */
	public int dialogTitleRes = -1;
	/**
	 * Used as the neutral button's label, not as the title; null leaves that button out.
	 */
	public String dialogTitle = null;
	public EditText colorEditText;

	public DialogInterface.OnClickListener positiveClickListener;
	public DialogInterface.OnClickListener negativeClickListener;
	public DialogInterface.OnClickListener neutralClickListener;

	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Only exactly six characters are parsed, with "#" prepended, so "FF0000" gives opaque
		// 0xFFFF0000; text that parseColor rejects becomes white.
		if(s.length() == 6){
			int newColor;
			try{
				newColor = Color.parseColor("#" + s.toString());
			}catch(IllegalArgumentException ex){
				newColor = Color.WHITE;
			}
			
			// The panel is set before the picker, so if the picker reports the same color back
			// through onColorChanged, the equality check there stops the text being rewritten.
			newColorPanel.setColor(newColor);
			colorPickerView.setColor(newColor);
		}
	}

	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the picker's color and the title resource are saved; the button listeners and
		// dialogTitle are not.
		outState.putInt("color", colorPickerView.getColor());
		outState.putInt("title", dialogTitleRes);
	}

	@Override
	public final void onColorChanged(int newColor) {
		if (this.newColorPanel.getColor() != newColor) {
			this.newColorPanel.setColor(newColor);
			
			if (colorEditText != null) {
				// Drops the first two hex digits, the alpha byte, so 0xFF336699 becomes "336699";
				// the cursor then goes after the sixth character.
				colorEditText.setText(Integer.toHexString(newColor).substring(2).toUpperCase());
				colorEditText.setSelection(6);
			}
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = requireActivity();
		LayoutInflater i = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = i.inflate(R.layout.dialog_color_picker, null);

		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
		builder.setView(v);
		builder.setPositiveButton(android.R.string.ok, positiveClickListener);
		builder.setNegativeButton(android.R.string.cancel, negativeClickListener);

		// Saved state overrides the values the caller set on the fields.
		if (savedInstanceState != null) {
			color = savedInstanceState.getInt("color");
			dialogTitleRes = savedInstanceState.getInt("title");
		}

		if (dialogTitleRes != -1) {
			builder.setTitle(dialogTitleRes);
		}
		if (dialogTitle != null) {
			builder.setNeutralButton(dialogTitle, neutralClickListener);
		}

		dialog = builder.create();

		colorPickerView = (ColorPickerView) v.findViewById(R.id.color_picker_view);
		oldColorPanel = (ColorPanelView) v.findViewById(R.id.color_panel_old);
		newColorPanel = (ColorPanelView) v.findViewById(R.id.color_panel_new);
		colorEditText = (EditText) v.findViewById(R.id.color_edit_text);
		
		if (colorEditText != null) {
			colorEditText.addTextChangedListener(this);
		}

		// This layout exists only in the landscape resource. There the title is cleared and only
		// the right side is padded; otherwise the old panel's parent is padded on both sides by
		// the picker's drawing offset.
		LinearLayout landscapeLayout = (LinearLayout) v.findViewById(R.id.dialog_color_picker_extra_layout_landscape);
		if (landscapeLayout != null) {
            landscapeLayout.setPadding(0, 0, Math.round(colorPickerView.getDrawingOffset()), 0);
            dialog.setTitle(null);
		} else {
			((LinearLayout) oldColorPanel.getParent()).setPadding(Math.round(colorPickerView.getDrawingOffset()), 0, Math.round(colorPickerView.getDrawingOffset()), 0);
		}

		colorPickerView.setOnColorChangedListener(this);
		
		if (color == Integer.MIN_VALUE) {
			// requireArguments() throws if no arguments were supplied.
			color = requireArguments().getInt("color");
		}
		
		oldColorPanel.setColor(color);
		colorPickerView.setColor(color, true);
		
		return dialog;
	}
}
