/*
 * A list view that draws one extra view, the pinned header, over its rows without adding it as a
 * child. onMeasure measures the header with the list's specs, and onLayout places it at the top
 * and calls updatePinnedHeader. That method asks the adapter for a state at the first visible
 * position: hidden, fully shown, or pushed up and faded by the next section. dispatchDraw then
 * paints the header after the rows while it is visible. During a touch gesture the list stops
 * intercepting once total horizontal motion exceeds total vertical motion.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import adapters.SectionAdapter;
import adapters.PinnedHeaderAdapter;

public class PinnedHeaderListView extends ListView
{

	View loadingView;
	private View headerView;
	private int headerHeight;

	private float lastX, lastY;
	private float totalDx, totalDy;

	boolean pinnedEnabled = false;
	private int headerWidth;
	private boolean headerVisible;
	private int pinnedPosition = -1;
	private PinnedHeaderAdapter adapter;
	private boolean headerAdded;

	public PinnedHeaderListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void updatePinnedHeader(int firstVisiblePosition)
	{
		if (null == headerView)
			return;

		// adapter is read without a null check, so an adapter must be set before a pinned header
		// view is laid out.
		int viewType = adapter.getPinnedHeaderState(firstVisiblePosition);

		switch (viewType)
		{
		case 0: // header hidden
		{
			headerVisible = false;
			break;
		}

		case 1: // header fully shown at the top
		{
			adapter.configurePinnedHeader(headerView, firstVisiblePosition, 255);
			// The header is laid out again only when it has moved, which skips the layout call on
			// most scroll steps.
			if (headerView.getTop() != 0)
			{
				headerView.layout(0, 0, headerWidth, headerHeight);
			}
			headerVisible = true;
			break;
		}

		case 2: // header pushed up by the next section
		{
			ViewGroup header = (ViewGroup) getChildAt(0);
			if (header != null)
			{
				// Example: header height 40 and first-row bottom 30 give yTranslate -10 and alpha
				// (40 - 10) * 255 / 40 = 191, so the header slides up 10 pixels and partly fades.
				// Once bottom reaches the height, it sits at 0 and is fully opaque.
				int bottom = header.getBottom();
				int height = headerView.getHeight();

				int yTranslate;
				int alpha;
				if (bottom < height)
				{
					yTranslate = bottom - height;
					if (height != 0)
						alpha = (height + yTranslate) * 255 / height;
					else
						alpha = 0;
				}
				else
				{
					yTranslate = 0;
					alpha = 255;
				}
				adapter.configurePinnedHeader(headerView, firstVisiblePosition, alpha);
				if (headerView.getTop() != yTranslate)
				{
					headerView.layout(0, yTranslate, headerWidth, yTranslate + headerHeight);
				}
				headerVisible = true;
			}
			break;
		}
		}
	}

	@Override
	public void addHeaderView(View v)
	{
		super.addHeaderView(v);
		headerAdded = true;
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable)
	{
		super.addHeaderView(v, data, isSelectable);
		headerAdded = true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);

		// Drawn after super draws the rows, so the header covers them; headerView is not a child,
		// so this is the only place it is drawn.
		if (headerVisible != false)
		{
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	/**
	 * Returns the adapter as passed to setAdapter, not the wrapper that ListView may use once
	 * header views are added.
	 */
	@Override
	public PinnedHeaderAdapter getAdapter()
	{
		return adapter;
	}

	/**
	 * -1 signals that no pinned header view has been set.
	 */
	public int getHeaderHeight()
	{
		if (headerView != null)
			return headerHeight;
		else
			return -1;
	}

	public View getLoadingView()
	{
		return loadingView;
	}

	@Override
	protected void handleDataChanged()
	{
		super.handleDataChanged();
	}

	@Override
	protected void layoutChildren()
	{
		try
		{
			super.layoutChildren();
		}
		catch (IllegalStateException ex)
		{
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		int action = ev.getAction();

		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
		{
			totalDx = 0;
			totalDy = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		}

		case MotionEvent.ACTION_MOVE:
		{
			float x = ev.getX();
			float y = ev.getY();

			// Movement is summed as absolute distances since ACTION_DOWN. Moves of (5,2) and then
			// (4,1) give 9 against 3, so the list declines to intercept and a child can take the
			// horizontal gesture.
			float dx = Math.abs(x - lastX);
			float dy = Math.abs(y - lastY);
			totalDx += dx;
			totalDy += dy;
			lastX = x;
			lastY = y;

			if (totalDx > totalDy)
			{
				return false;
			}
			break;
		}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);

		if (headerView != null)
		{
			// The header is returned to the top before updatePinnedHeader, which may then shift it
			// for the first visible position.
			headerView.layout(0, 0, headerWidth, headerHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (null != headerView)
		{
			// The header is measured by hand because it is not a child, and its measured size is
			// used by every layout call on it.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// Only a null adapter or a section adapter is accepted here.
		if (adapter != null && !(adapter instanceof SectionAdapter))
		{
			throw new IllegalArgumentException(PinnedHeaderListView.class.getSimpleName() +
					" must use adapter of type " + SectionAdapter.class.getSimpleName());
		}

		// Beyond the SectionAdapter check above, this cast also requires the adapter to implement
		// PinnedHeaderAdapter, or a ClassCastException is thrown.
		this.adapter = (PinnedHeaderAdapter) adapter;
		super.setAdapter(adapter);
		// Any scroll listener is cleared each time an adapter is set.
		setOnScrollListener(null);

	}

	public void setLoadingView(View loadingView)
	{
		this.loadingView = loadingView;
	}

	public void setPinnedHeaderView(View view)
	{
		headerView = view;

		// Disable vertical fading when the pinned header is present
		if (null != headerView)
		{
			setFadingEdgeLength(0);
		}
		// The layout request triggers the onMeasure and onLayout passes that size and place the
		// new header.
		requestLayout();
	}
}
