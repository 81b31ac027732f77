/*
 * Gson type token that captures the generic type ArrayList<TimeVO>, so Gson can read a JSON array
 * into a list of TimeVO.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.pellatec.activity.upcoming.UpcomingTransport;
import com.pellatec.bo.jsonmodel.TimeVO;

import java.util.ArrayList;

public class TimeListTypeToken extends TypeToken<ArrayList<TimeVO>> {
    final UpcomingTransport transport;

    public TimeListTypeToken(UpcomingTransport transport) {
        this.transport = transport;
    }
}
