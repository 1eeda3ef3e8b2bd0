/*
 * Collapses a view like a television switching off: over 550 ms with accelerate-decelerate easing,
 * the view widens while its height shrinks to a thin line, then the line narrows to nothing, all
 * scaled about the view's centre and held after the end.
 */
package cn.welravia.animation;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TVDownAnimation extends Animation
{
	private int halfHeight;
	private int halfWidth;
	
	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		final Matrix matrix = t.getMatrix();
		// At 0.8 both branches give x scale 1.5 and y scale 0.01, so the switch between them is
		// seamless; x then falls to 0 at 1.
		if(interpolatedTime < 0.8f){
			matrix.preScale(1+(interpolatedTime/2 +interpolatedTime/8), 1 - interpolatedTime/0.8f+0.01f, halfWidth, halfHeight);
		} else{
			matrix.preScale((1-interpolatedTime)*7.5f, 0.01f, halfWidth, halfHeight);
		}
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(550);
		setFillAfter(true);
		halfWidth = width /2;
		halfHeight = height /2;
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
	
}
