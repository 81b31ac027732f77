/*
 * Subclassing TypeToken captures ArrayList<GpsPositionVO>, so getType gives Gson the full list
 * type for parsing GPS replies.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.pellatec.bo.jsonmodel.GpsPositionVO;

import java.util.ArrayList;

class GpsListTypeToken extends TypeToken<ArrayList<GpsPositionVO>> {
    final RoutePanel panel;

    GpsListTypeToken(RoutePanel panel){
        super();
        this.panel = panel;
    }

}
