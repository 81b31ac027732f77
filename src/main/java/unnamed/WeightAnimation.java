/*
 * Over 300 ms, moves the layout weights of two EditTexts in a LinearLayout from the weights they
 * had when the animation was built to fixed targets of 4.5 and 1.5. The layout params are set
 * again on each frame so the change is laid out.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.LinearLayout;

public class WeightAnimation extends Animation {

	private final Logger log = LoggerFactory.getLogger(WeightAnimation.class);
	private LinearLayout.LayoutParams fromParams;
	private EditText fromField;
	/**
	 * Captured in the constructor, so an animation started later still begins from these weights.
	 */
	private float fromWeight;
	private float startWeight;
	private LinearLayout.LayoutParams toParams;
	private EditText toField;
	private float toWeight;
	private float endWeight;

	// default weights for route planner fields
	private final float startWeightDefault = 4.5f;
	private final float endWeightDefault = 1.5f;

	public WeightAnimation(EditText fromField, EditText toField, RoutePointManager routeManager) {
		setDuration(300);
		this.fromField = fromField;
		fromParams = (LinearLayout.LayoutParams) fromField.getLayoutParams();
		this.fromWeight = fromParams.weight;

		this.toField = toField;
		toParams =  (LinearLayout.LayoutParams) toField.getLayoutParams();
		this.toWeight = toParams.weight;

		this.startWeight = startWeightDefault;
		this.endWeight = endWeightDefault;
	}

	public boolean logValues() {
		log.debug("Anim from values: " + this.startWeight + "   " + this.fromWeight);
		log.debug("Anim to values: " + this.endWeight + "   " + this.toWeight);
		// Returns true after logging, whatever the values are.
		return true;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// Linear blend on the interpolated time: a from weight of 3 at time 0.5 gives 3 + (4.5 -
		// 3) × 0.5 = 3.75.
		fromParams.weight = this.fromWeight + (this.startWeight - this.fromWeight) * interpolatedTime;
		fromField.setLayoutParams(fromParams);
		toParams.weight = this.toWeight + (this.endWeight - this.toWeight) * interpolatedTime;
		toField.setLayoutParams(toParams);
	}
}
