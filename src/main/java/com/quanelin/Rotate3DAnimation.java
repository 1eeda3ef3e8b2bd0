/*
 * Custom view animation that rotates a view around its vertical axis between two angles, pivoting
 * on a given center point. The rotation angle is interpolated linearly over the animation. A
 * Camera created in initialize turns the 3D rotation into the transformation matrix, so initialize
 * must run before applyTransformation.
 */
package com.quanelin;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public Rotate3DAnimation(float fromDegrees, float toDegrees,
			float centerX, float centerY, float depth, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Linear interpolation between the two angles: from 0 to 90 degrees at interpolatedTime
		// 0.5 gives 45 degrees.
		float degrees = fromDegrees
				+ (toDegrees - fromDegrees) * interpolatedTime;
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		// save and restore keep the camera's state isolated, so each frame starts from an
		// untransformed camera rather than adding to the previous frame's rotation.
		camera.save();
		if (this.reverse) {
			camera.translate(0.0f, 0.0f, 0.0f);
		} else {
			camera.translate(0.0f, 0.0f, 0.0f);
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the center to the origin before the rotation and back after it makes the view
		// turn about (centerX, centerY) instead of its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
