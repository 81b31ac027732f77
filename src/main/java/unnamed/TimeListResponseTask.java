package unnamed;

import com.google.gson.reflect.TypeToken;

import com.pellatec.activity.upcoming.UpcomingTransport;
import com.pellatec.bo.jsonmodel.TimeVO;

import java.util.ArrayList;

/**
 * Holds the upcoming-transport screen for a time-list response callback.
 */
public class TimeListResponseTask extends TypeToken<ArrayList<TimeVO>> {
    final UpcomingTransport transport;

    public TimeListResponseTask(UpcomingTransport transport) {
        this.transport = transport;
    }
}
