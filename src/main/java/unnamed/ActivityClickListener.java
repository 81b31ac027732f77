/*
 * Sends a view click to one of two handlers on the activity given at construction; the primary
 * flag, fixed then, picks handlePrimaryAction when true and handleSecondaryAction when false.
 */
package unnamed;

import android.view.View;

import by.dalviria.shared.ui.activity.TutBaseFragmentActivity;

public class ActivityClickListener implements View.OnClickListener {
  final TutBaseFragmentActivity activity;
  final boolean primary;

  public ActivityClickListener(TutBaseFragmentActivity activity, boolean primary) {
    this.activity = activity;
    this.primary = primary;
  }

  @Override
  public void onClick(View v) {
    if (primary) {
      activity.handlePrimaryAction();
    } else {
      activity.handleSecondaryAction();
    }
  }
}
