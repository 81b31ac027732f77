package com.pellatec.activity.upcoming;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.pellatec.R;
import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.bo.jsonmodel.IntegerTypeAdapter;
import com.pellatec.bo.jsonmodel.TimeVO;
import com.pellatec.context.AvenueApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConstants;
import unnamed.CloseTransportClickListener;
import unnamed.GridCodec;
import unnamed.JsonBodyRequest;
import unnamed.LegacyTimetableAdapter;
import unnamed.LoadState;
import unnamed.OnlyListCheckListener;
import unnamed.Route;
import unnamed.Stop;
import unnamed.TimeListCheckListener;
import unnamed.TimeListTypeToken;
import unnamed.TimetableAdapter;
import unnamed.TransportErrorCallback;
import unnamed.TransportFailureCallback;
import unnamed.TransportNameCallback;
import unnamed.TransportRepository;
import unnamed.TransportRequest;
import unnamed.TransportResponseCallback;
import unnamed.TransportUpdateHandler;

/**
 * Departures at one stop (extra key.stop.id): the online list from the server, refreshed every
 * 15000 ms while the screen is shown (in a city with online prediction), or the whole day's
 * timetable scrolled to now.
 */
public class UpcomingTransport extends ListActivity {

	private static final String UPCOMING_URL = "http://transit-api.example/upcoming";

	private final Logger log = LoggerFactory.getLogger(UpcomingTransport.class);
	private final Handler updateHandler = new TransportUpdateHandler(this);
	private Stop stop;
	private TimetableAdapter stateAdapter;
	private LegacyTimetableAdapter timeAdapter;
	private boolean onlinePrediction;

	public static Stop getStop(UpcomingTransport transport) {
		return transport.stop;
	}

	public static TimetableAdapter getStateAdapter(UpcomingTransport transport) {
		return transport.stateAdapter;
	}

	public static LegacyTimetableAdapter getTimeAdapter(UpcomingTransport transport) {
		return transport.timeAdapter;
	}

	public static Logger getLogger(UpcomingTransport transport) {
		return transport.log;
	}

	/**
	 * Selects the first departure at or after the given minute of the day, or the last one.
	 */
	public static void scrollToTime(UpcomingTransport transport, Integer minutesOfDay) {
		int i = 0;
		while (i < transport.timeAdapter.getCount() - 1 && transport.timeAdapter.getTimeAt(i).getTime() < minutesOfDay) {
			i++;
		}
		transport.getListView().setSelection(i);
	}

	/**
	 * Shows the server's departures sorted by time (an unreadable reply shows the error row) and
	 * schedules the next refresh.
	 */
	public static void parseResponse(UpcomingTransport transport, String response) {
		try {
			ArrayList<TimeVO> times = new GsonBuilder().registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
					.create().fromJson(response, new TimeListTypeToken(transport).getType());
			if (times != null) {
				Collections.sort(times);
			}
			transport.stateAdapter.setLoadState(LoadState.LOADED);
			transport.stateAdapter.setTimes(times);
		} catch (JsonSyntaxException e) {
			transport.log.debug("Upcoming response: " + e.getMessage());
			transport.stateAdapter.setLoadState(LoadState.NETWORK_ERROR);
			transport.stateAdapter.setTimes(null);
		}
		if (!transport.isFinishing()) {
			transport.updateHandler.sendEmptyMessageDelayed(0, 15000);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stop = TransportRepository.getStop(this, getIntent().getIntExtra("key.stop.id", -1), true);
		if (stop == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_upcoming);
		((TextView) findViewById(R.id.upcoming_stop_name)).setText(stop.getName());
		findViewById(R.id.upcoming_close).setOnClickListener(new CloseTransportClickListener(this));

		stateAdapter = new TimetableAdapter(this, null, stop);
		timeAdapter = new LegacyTimetableAdapter(this, dayTimes(), stop);

		((CompoundButton) findViewById(R.id.upcoming_all)).setOnCheckedChangeListener(new TimeListCheckListener(this));
		CompoundButton online = (CompoundButton) findViewById(R.id.upcoming_online);
		online.setOnCheckedChangeListener(new OnlyListCheckListener(this));
		// Only a city with online prediction has the online list; others open on the whole day
		onlinePrediction = Boolean.TRUE.equals(AppConstants.getCurrentCity().getOnlinePrediction());
		online.setEnabled(onlinePrediction);
		((CompoundButton) findViewById(onlinePrediction ? R.id.upcoming_online : R.id.upcoming_all)).setChecked(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (onlinePrediction) {
			updateHandler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		updateHandler.removeCallbacksAndMessages(null);
	}

	public void requestOnlineUpdate() {
		((AvenueApplication) getApplicationContext()).getRequestQueue().add(new TransportRequest(this, 1, AppConstants.serverUrl(UPCOMING_URL),
				new TransportResponseCallback(this), new TransportErrorCallback(this)));
	}

	/**
	 * Sends the intermediate response as the body of the follow-up request, whose reply is parsed
	 * like the online list.
	 */
	public void sendSaveRequest(JSONObject params, String response) throws JSONException {
		params.put("body", response);
		((AvenueApplication) getApplicationContext()).getRequestQueue().add(new JsonBodyRequest(this, 1, AppConstants.serverUrl(UPCOMING_URL),
				new TransportNameCallback(this), new TransportFailureCallback(this), params));
	}

	/**
	 * Today's departures of the stop's timetable routes, as Schedule reads them; on-demand routes
	 * and a route's last stop (arrivals only) are left out.
	 */
	private List<TimeVO> dayTimes() {
		List<TimeVO> times = new ArrayList<TimeVO>();
		Integer today = DateTimeManager.getDayOfWeek();
		for (Route route : stop.getChildren()) {
			GridCodec.validate(route, 1, today, stop);
			if (route.getNotes().length() > 0 || route.getCursor() == null || route.getCursor() + 1 >= route.getNumberOfStops()) {
				continue;
			}
			for (int j = 0; j < route.getDayMasks().size(); j++) {
				Integer departure = GridCodec.cellValue(route, route.getCursor(), j);
				if ((route.getDayMasks().get(j) & 1 << (today - 1)) > 0 && departure != -1) {
					TimeVO time = new TimeVO();
					time.setTime(departure);
					time.setRouteId(route.getId());
					times.add(time);
				}
			}
		}
		Collections.sort(times);
		return times;
	}
}
