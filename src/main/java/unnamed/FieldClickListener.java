package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The planner's fields have no input type, so a tap opens the keyboard for them.
 */
class FieldClickListener implements View.OnClickListener {

	final EditText field;
	final Activity activity;

	FieldClickListener(EditText field, Activity activity) {
		this.field = field;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
	}
}
