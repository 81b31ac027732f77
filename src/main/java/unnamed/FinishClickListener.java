/*
 * Click handler that calls finish on the Schedule it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.pellatec.activity.schedule.Schedule;

public class FinishClickListener implements View.OnClickListener {

    final Schedule schedule;

    public FinishClickListener(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        schedule.finish();
    }
}
