/*
 * Handles touches on a dialog window whose content is offset by background insets. Touches inside
 * the content bounds return false and go on to the views. Any other touch is copied, turned into
 * an outside event and passed to Dialog.onTouchEvent, whose result is returned and which decides
 * whether to cancel the dialog.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** 点击区域外的关闭弹窗触摸事件监听器. */
public final class OutsideTouchListener implements View.OnTouchListener {
	public final Dialog dialog;
	public final int left;
	public final int top;
	public final int touchSlop;
	
	public OutsideTouchListener(Dialog dialog, Rect backgroundInsets) {
		this.dialog = dialog;
		left = backgroundInsets.left;
		top = backgroundInsets.top;
		touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 检查触摸事件是否落在内容区域内
		View parentView = v.findViewById(android.R.id.content);
		int leftMargin = left + parentView.getLeft();
		int rightMargin = leftMargin + parentView.getWidth();
		int topMargin = top + parentView.getTop();
		int bottomMargin = topMargin + parentView.getHeight();
		if (new RectF(leftMargin, topMargin, rightMargin, bottomMargin).contains(event.getX(), event.getY())) {
			return false;
		}
		// 模拟外部触摸事件以关闭对话框
		MotionEvent cancelEvent = MotionEvent.obtain(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
		}
		// API 28 以下，改为按下事件并移到窗口之外的坐标
		if (Build.VERSION.SDK_INT < 28) {
			// Before API 28, closing needs an ACTION_DOWN beyond the window by more than the touch
			// slop, so this replaces the ACTION_OUTSIDE set above. It places the point at
			// -(slop+1); a slop of 8 gives (-9, -9).
			cancelEvent.setAction(MotionEvent.ACTION_DOWN);
			int offset = -touchSlop - 1;
			cancelEvent.setLocation(offset, offset);
		}
		v.performClick();
		return dialog.onTouchEvent(cancelEvent);
	}
}
