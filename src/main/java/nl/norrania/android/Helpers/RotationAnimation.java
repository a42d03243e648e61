/*
 * Zero-duration rotation about the view's centre that keeps its end angle, so applying it sets a
 * view to ToDegree at once; both angles stay readable.
 */
package nl.norrania.android.Helpers;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotationAnimation extends RotateAnimation {

	public float FromDegree;
	public float ToDegree;
	
    public RotationAnimation(float fromDegrees, float toDegrees) {
        super(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setDuration(0);
        setFillAfter(true);
        setFillEnabled(true);
        FromDegree = fromDegrees;
        ToDegree = toDegrees;
    }
}
