package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Material alert dialog builder (com.google.android.material.dialog.MaterialAlertDialogBuilder,
 * which wraps the context in the Material dialog theme, gives the window an inset shape background
 * and dismisses on touches outside the content) with the project's convenience setters. The
 * plain setters (setTitle, setMessage, setPositiveButton, setNegativeButton, setNeutralButton,
 * setSingleChoiceItems, setMultiChoiceItems, setCancelable, create, show) are the superclass's.
 */
public final class MaterialAlertDialogBuilder
		extends com.google.android.material.dialog.MaterialAlertDialogBuilder {
	
	public MaterialAlertDialogBuilder(Context context) {
		super(context);
	}
	
	/** 设置确定按钮的文本和点击监听器.
	 * @param text   按钮的文本。
	 * @param l      按钮的点击监听器，或者为{@code null}.*/
	public void setPositiveButtonText(String text, DialogInterface.OnClickListener l) {
		super.setPositiveButton(text, l);
	}
	
	/** 设置单选列表的适配器、选中项和监听器.
	 * @param adapter 列表适配器
	 * @param checkedItem 选中项
	 * @param listener 选中监听器 */
	public void setSingleChoiceAdapter(ArrayAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
		// Same as setAdapter, plus the checked index and the single-choice mode.
		super.setSingleChoiceItems(adapter, checkedItem, listener);
	}
	
	/** 从资源设置对话框标题.
	 * @param resId 标题文本的资源标识符。*/
	public void setTitleResource(int resId) {
		// Text is resolved through the themed context.
		super.setTitle(resId);
	}
	
	/** 设置列表的适配器和点击监听器.
	 * @param adapter 列表适配器
	 * @param l 选中监听器 */
	public void setAdapter(ArrayAdapter adapter, DialogInterface.OnClickListener l) {
		super.setAdapter(adapter, l);
	}
	
	/** 将对话框图标设为主题中 alertDialogIcon 属性指定的图标. */
	public void setIconAttribute() {
		super.setIconAttribute(android.R.attr.alertDialogIcon);
	}
	
	/** 从资源设置对话框的消息.
	 * @param resId 消息文本的资源标识符。*/
	public void setMessageResource(int resId) {
		super.setMessage(resId);
	}
	
	/** 从资源设置取消按钮的文本和点击监听器. */
	public void setNegativeButtonResource(int resId, DialogInterface.OnClickListener listener) {
		super.setNegativeButton(resId, listener);
	}
	
	/** 设置取消按钮的文本和点击监听器. */
	public void setNegativeButtonText(String text, DialogInterface.OnClickListener listener) {
		super.setNegativeButton(text, listener);
	}
	
	/** 从资源设置确定按钮的文本和点击监听器. */
	public void setPositiveButtonResource(int resId, DialogInterface.OnClickListener listener) {
		super.setPositiveButton(resId, listener);
	}
	
}
