/*
 * Adds timed paging to ViewPager: startAutoScroll schedules a Runnable on the view's handler that
 * steps the page and reschedules itself until the view leaves the window. Touches still go to
 * ViewPager, and a lift within touch slop also performs a click.
 */
package com.zenravio.first;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that moves one page at a steady interval in its direction (1 forward, 0 back), and
 * performs its click on a tap without a drag.
 */
public class Ram_AutoScrollViewPager extends ViewPager {
	/**
	 * Milliseconds between steps.
	 */
	private static final int INTERVAL = 3000;
	private final Handler handler = new Handler();
	private int direction = 1;
	private float downX, downY;
	private final Runnable scroll = new Runnable() {
		@Override
		public void run() {
			// With no adapter or only one page the step is skipped, but the timer keeps running,
			// so paging starts once pages are added.
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				// Any direction other than 1 pages back; ViewPager clamps the item to its range,
				// so at either end the pager stays put.
				setCurrentItem(getCurrentItem() + (direction == 1 ? 1 : -1), true);
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	public Ram_AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		// Removing first keeps repeated calls from stacking several timers.
		handler.removeCallbacks(scroll);
		handler.postDelayed(scroll, INTERVAL);
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scroll);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// Both axes must stay under the slop, e.g. with a slop of 16 px a lift 10 px right and
			// 5 px down is a click, and one 20 px right is not.
			if (Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop) {
				performClick();
			}
		}
		return super.onTouchEvent(ev);
	}
}
