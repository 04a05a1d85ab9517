/*
 * Stand-in for the outside Shimmer library, which no package registry serves: runs the faded
 * band of a ShimmerTextView across it, over and over.
 */
package com.shimmer;

import android.animation.ValueAnimator;

public class Shimmer {
	private static final long DURATION = 1500;

	public void start(final ShimmerTextView view) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				view.setGradientX((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}
}
