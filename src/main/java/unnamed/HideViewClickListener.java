/*
 * On any click, sets the view from Schedule.getDayBar to GONE, so it hides and frees its layout
 * space.
 */
package unnamed;

import android.view.View;

import com.pellatec.activity.schedule.Schedule;

public class HideViewClickListener implements View.OnClickListener {

    final Schedule schedule;

    public HideViewClickListener(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        Schedule.getDayBar(schedule).setVisibility(View.GONE);
    }

}
