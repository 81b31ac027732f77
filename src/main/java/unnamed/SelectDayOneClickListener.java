/*
 * Click handler that passes index 1 and its stored Schedule to Schedule.showDay; sibling listeners
 * differ only in the index.
 */
package unnamed;

import android.view.View;

import com.pellatec.activity.schedule.Schedule;

public class SelectDayOneClickListener implements View.OnClickListener {

    final Schedule schedule;

    public SelectDayOneClickListener(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        Schedule.showDay(schedule, 1);
    }
}
