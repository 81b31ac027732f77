package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.pellatec.context.AvenueApplication;

/**
 * A field gaining focus makes its direction the planner's autofocus side and widens the field
 * against the other one.
 */
class FieldFocusListener implements View.OnFocusChangeListener {

	final EditText field;
	final EditText other;
	final Activity activity;
	final Direction direction;

	FieldFocusListener(EditText field, EditText other, Activity activity, Direction direction) {
		this.field = field;
		this.other = other;
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus)
			return;
		RoutePointManager manager = ((AvenueApplication) activity.getApplicationContext()).getRoutePointManager();
		manager.setAutofocusType(direction);
		field.startAnimation(new WeightAnimation(field, other, manager));
	}
}
