package dialog;

import F3.j_2;
import F3.n_2;

import R1.u_2;

import Y0.L_2;
import Y0.V_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.google.android.material.R;

import d2.q_2;

import app.preferences.MultiChoiceListener;

import java.util.WeakHashMap;

import l.f_2;
import l.i_2;

import q.c_2;

import v3.D_2;

/**
 * Builder that wraps the context in the Material dialog theme, gives the window an inset shape
 * background, and installs an outside-touch listener on the decor view.
 */
public final class MaterialAlertDialogBuilder extends q_2 {
	public static final int alertDialogStyleAttr = R.attr.alertDialogStyle;
	
	public static final int materialAlertDialogStyleRes = R.style.MaterialAlertDialog_MaterialComponents;
	
	public static final int materialAlertDialogThemeAttr = R.attr.materialAlertDialogTheme;
	
	public final Rect backgroundInsets;
	public final j_2 background;
	
	/**
	 * The overlay resolved here is also passed to the superclass as its theme id.
	 */
	public MaterialAlertDialogBuilder(Context context) {
		this(context, getAlertDialogThemeOverlay(context));
	}
	
	private static int getAlertDialogThemeOverlay(Context context) {
		// 检查材质的对话框主题覆盖层
		TypedValue materialTheme = u_2.Y(context, materialAlertDialogThemeAttr);
		// 0 when the attribute is unset, which makes buildContext skip the extra wrapper.
		return materialTheme == null ? 0 : materialTheme.data;
	}
	
	private MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {
		super(buildContext(context, overrideThemeResId), getAlertDialogThemeOverlay(context));
		// Every later attribute lookup must go through this themed context, not the caller's.
		Context materialContext = ((f_2) e).a;
		Resources.Theme theme = materialContext.getTheme();
		
		int[] attrs = R.styleable.MaterialAlertDialog;
		int[] defaultAttrs = {};
		D_2.a(materialContext, null, alertDialogStyleAttr, materialAlertDialogStyleRes);
		D_2.b(materialContext, null, attrs, alertDialogStyleAttr, materialAlertDialogStyleRes, defaultAttrs);
		
		Resources resources = materialContext.getResources();
		TypedArray a = materialContext.obtainStyledAttributes(null, attrs, alertDialogStyleAttr, materialAlertDialogStyleRes);
		// Each inset falls back to the Material default dimension when the style leaves it unset.
		int start = a.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, resources.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
		int top = a.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, resources.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
		int end = a.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, resources.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
		int bottom = a.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, resources.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
		// Recycled before `a` is reassigned to a second TypedArray below.
		a.recycle();
		// 根据布局方向调整左右边界
		if (resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
			// 在RTL语言中，我们需要交换左右边界
			int temp = start;
			start = end;
			end = temp;
		}
		// Rect wants left/right, so start/end are already swapped for RTL. For example, start 24
		// and end 16 become left 16 and right 24. The same rect sizes the window background and
		// the touch test in OutsideTouchListener.
		backgroundInsets = new Rect(start, top, end, bottom);
		
		// 从主题中获取对话框的颜色参数
		int defaultColor = u_2.u(R.attr.colorSurface, materialContext, MaterialAlertDialogBuilder.class.getCanonicalName());
		
		a = materialContext.obtainStyledAttributes(null, R.styleable.MaterialAlertDialog, alertDialogStyleAttr, materialAlertDialogStyleRes);
		// backgroundTint from the style wins over the theme's colorSurface.
		int backImplColor = a.getColor(R.styleable.MaterialAlertDialog_backgroundTint, defaultColor);
		a.recycle();
		
		// 构建对话框背景的形状 Drawable
		j_2 materialShapeDrawable = new j_2(materialContext, null, alertDialogStyleAttr, materialAlertDialogStyleRes);
		materialShapeDrawable.k(materialContext);
		materialShapeDrawable.m(ColorStateList.valueOf(backImplColor));
		// 在材质的对话框背景上实现Android P圆角的支持
		if (Build.VERSION.SDK_INT >= 28) {
			TypedValue value = new TypedValue();
			// 如果我们的主题指定了对话框圆角，请使用该值
			theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
			// The dimension is computed before the type check. It is applied only when the type
			// test below passes.
			float cornerSize = value.getDimension(((f_2) e).a.getResources().getDisplayMetrics());
			// 只有值为尺寸且不为负的情况下才覆盖
			if (value.type == TypedValue.TYPE_DIMENSION && cornerSize >= 0) {
				n_2 shapeAppearanceModel = materialShapeDrawable.d.a.g();
				shapeAppearanceModel.c(cornerSize);
				materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel.a());
			}
		}
		background = materialShapeDrawable;
	}
	
	/** 设置确定按钮的文本和点击监听器.
	 * @param text   按钮的文本。
	 * @param l      按钮的点击监听器，或者为{@code null}.*/
	public void setPositiveButtonText(String text, DialogInterface.OnClickListener l) {
		super.m(text, l);
	}
	
	/** 设置单选列表的适配器、选中项和监听器.
	 * @param adapter 列表适配器
	 * @param checkedItem 选中项
	 * @param listener 选中监听器 */
	public void setSingleChoiceAdapter(ArrayAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
		// Same fields as setAdapter, plus the checked index and flag x.
		f_2 p = (f_2) e;
		p.s = adapter;
		p.t = listener;
		p.y = checkedItem;
		p.x = true;
	}
	
	/** 设置单选列表的选项.
	 * @param items    要设置显示的选项列表。
	 * @param checkedItem 列表中选定项的从零开始的索引。
	 * @param listener 单击列表项时要执行的操作。 */
	public void setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
		super.n(items, checkedItem, listener);
	}
	
	/** 从资源设置对话框标题.
	 * @param resId 标题文本的资源标识符。*/
	public void setTitleResource(int resId) {
		// Text is resolved now through the themed context.
		f_2 p = (f_2) e;
		p.e = p.a.getText(resId);
	}
	
	/** 设置列表的适配器和点击监听器.
	 * @param adapter 列表适配器
	 * @param l 选中监听器 */
	public void setAdapter(ArrayAdapter adapter, DialogInterface.OnClickListener l) {
		f_2 p = (f_2) e;
		p.s = adapter;
		p.t = l;
	}
	
	/** 将对话框图标设为主题中 alertDialogIcon 属性指定的图标. */
	public void setIconAttribute() {
		TypedValue outValue = new TypedValue();
		f_2 p = (f_2) e;
		p.a.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, outValue, true);
		p.c = outValue.resourceId;
	}
	
	@Override
	public i_2 e() {
		// Runs after super.e() because the window and decor view exist only once the dialog is
		// built.
		i_2 dialog = super.e();
		Window window = dialog.getWindow();
		View dialogView = window.getDecorView();
		j_2 d = background;
		if (d != null) {
			// 读取静态字段以触发 V_2 的类初始化
			WeakHashMap ignored = V_2.a;
			d.l(L_2.e(dialogView));
		}
		Rect r = backgroundInsets;
		// The insets shrink the drawn background. Touches in the inset band land outside the
		// content area and reach OutsideTouchListener.
		window.setBackgroundDrawable(new InsetDrawable(d, r.left, r.top, r.right, r.bottom));
		// 为根视图设置触摸监听器，处理落在内容区域之外的触摸
		dialogView.setOnTouchListener(new OutsideTouchListener(dialog, r));
		return dialog;
	}
	
	@Override
	public q_2 i() {
		((f_2) e).n = false;
		return this;
	}
	
	/** 设置对话框的消息.
	 * @param message 要显示的消息.*/
	@Override
	public q_2 j(CharSequence message) {
		((f_2) e).g = message;
		return this;
	}
	
	/** 设置取消按钮的文本和点击监听器.
	 * @param text 按钮的文本.
	 * @param listener 按钮的点击监听器，或者为{@code null}.*/
	@Override
	public q_2 l(CharSequence text, DialogInterface.OnClickListener listener) {
		super.l(text, listener);
		return this;
	}
	
	/** 设置确定按钮的文本和点击监听器.
	 * @param text 按钮的文本.
	 * @param listener 按钮的点击监听器，或者为{@code null}.*/
	@Override
	public q_2 m(CharSequence text, DialogInterface.OnClickListener listener) {
		super.m(text, listener);
		return this;
	}
	
	/** 设置对话框的标题.
	 * @param title 要显示的标题.*/
	@Override
	public q_2 o(String title) {
		((f_2) e).e = title;
		return this;
	}
	
	/** 从资源设置对话框的消息.
	 * @param resId 消息文本的资源标识符。*/
	public void setMessageResource(int resId) {
		f_2 p = (f_2) e;
		p.g = p.a.getText(resId);
	}
	
	/** 设置多选列表的选项、选中状态和监听器. */
	public void setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, MultiChoiceListener listener) {
		super.k(items, checkedItems, listener);
	}
	
	/** 从资源设置取消按钮的文本和点击监听器. */
	public void setNegativeButtonResource(int resId, DialogInterface.OnClickListener listener) {
		f_2 p = (f_2) e;
		p.j = p.a.getText(resId);
		p.k = listener;
	}
	
	/** 设置取消按钮的文本和点击监听器. */
	public void setNegativeButtonText(String text, DialogInterface.OnClickListener listener) {
		super.l(text, listener);
	}
	
	/** 设置中性按钮的文本和点击监听器. */
	public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
		f_2 p = (f_2) e;
		p.l = text;
		p.m = listener;
	}
	
	/** 从资源设置确定按钮的文本和点击监听器. */
	public void setPositiveButtonResource(int resId, DialogInterface.OnClickListener listener) {
		f_2 p = (f_2) e;
		p.h = p.a.getText(resId);
		p.i = listener;
	}
	
	/** 用 Material 主题叠加层包装上下文；若指定了覆盖主题，再用该主题包装一层.*/
	private static Context buildContext(Context context, int overrideThemeResId) {
		// Returns the themed context unchanged when overrideThemeResId is 0.
		Context themedContext = L3.a_2.a(context, null, alertDialogStyleAttr, materialAlertDialogStyleRes);
		return overrideThemeResId != 0 ? new c_2(themedContext, overrideThemeResId) : themedContext;
	}
}
