/*
 * Stand-in for the outside Shimmer library, which no package registry serves: a TextView whose
 * text a moving faded band runs across once a Shimmer starts it.
 */
package com.shimmer;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShimmerTextView extends TextView {
	private float gradientX;
	private boolean shimmering;

	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Places the light band at fraction (0 to 1) of the text's width and starts drawing it. */
	void setGradientX(float fraction) {
		shimmering = true;
		gradientX = fraction * getWidth();
		invalidate();
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		if (shimmering && getWidth() > 0) {
			int color = getCurrentTextColor();
			getPaint().setShader(new LinearGradient(gradientX - getWidth() / 3f, 0, gradientX + getWidth() / 3f, 0,
					new int[] {color, color & 0x55FFFFFF, color}, null, Shader.TileMode.CLAMP));
		}
		super.onDraw(canvas);
	}
}
