/*
 * Click handler that passes index 7 to Schedule.showDay, one past the indices 0 to 6 used by the
 * day listeners.
 */
package unnamed;

import android.view.View;

import com.pellatec.activity.schedule.Schedule;

public class SelectWeekClickListener implements View.OnClickListener {

    final Schedule schedule;

    public SelectWeekClickListener(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        Schedule.showDay(schedule, 7);
    }
}
