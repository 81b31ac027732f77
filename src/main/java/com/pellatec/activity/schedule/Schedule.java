/*
 * Shows the departure timetable of one route at one stop for a chosen day, where day 0 stands for
 * today. onCreate reads the stop, direction, transport type and route number from the intent, and
 * finishes early if any is missing or if no trip matches. Otherwise loadTrips filters the stop's
 * routes and their day masks are OR-ed into dayMask. populateList(0) then fills the list, either
 * from the first trip's notes split into time ranges or from every trip's departures grouped by
 * hour in groupDepartures, and it restyles the day button to match. EventBus registration is held
 * from onStart to onStop.
 */
package com.pellatec.activity.schedule;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.R;
import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.context.AvenueApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventBus;
import unnamed.FinishClickListener;
import unnamed.HideViewClickListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import unnamed.Route;
import unnamed.SeparatorConstants;
import unnamed.SelectDayFiveClickListener;
import unnamed.SelectDayFourClickListener;
import unnamed.SelectDayOneClickListener;
import unnamed.SelectDaySixClickListener;
import unnamed.SelectDayThreeClickListener;
import unnamed.SelectDayTwoClickListener;
import unnamed.SelectDayZeroClickListener;
import unnamed.SelectWeekClickListener;
import unnamed.Stop;
import unnamed.TimeRangeAdapter;
import unnamed.TimeSlotAdapter;
import unnamed.TrackerType;
import unnamed.TransportRepository;
import unnamed.ViewHelper;
import unnamed.ViewUtils;
import unnamed.GridCodec;

public class Schedule extends ListActivity {

	private Stop stop;
	private String directionType;
	private Integer transportType;
	private String routeNum;
	private LinearLayout dayBar;
	private Integer today;
	/**
	 * Bit (d - 1) is set when some trip runs on day d, so day 3 maps to bit value 4.
	 */
	private Integer dayMask;
	/**
	 * Routes kept by loadTrips; onCreate finishes when this is empty, so later code can read
	 * trips.get(0).
	 */
	private List<Route> trips;
	/**
	 * Maps the hour of day to minutes past that hour, in the order first met; availableByHour has
	 * the same keys and holds the subset of minutes whose trip passes the special-kind or
	 * direction test.
	 */
	private Map<Integer, List<Integer>> departuresByHour;
	private Map<Integer, List<Integer>> availableByHour;

	private final String logTag = "Schedule";
	private final Logger logger = LoggerFactory.getLogger(Schedule.class);

	public Schedule() {
		// dayMask starts at 0 so the OR in onCreate has a value to build on, since unboxing a null
		// Integer would throw.
		this.dayMask = 0;
	}

	/**
	 * These static accessors let classes outside the activity reach the day bar and redraw the
	 * list for a day, where 0 means today.
	 */
	public static LinearLayout getDayBar(Schedule scheduleActivity) {
		return scheduleActivity.dayBar;
	}

	public static void showDay(Schedule scheduleActivity, Integer day) {
		scheduleActivity.populateList(day);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((AvenueApplication) getApplication()).trackScreen(TrackerType.APP_TRACKER, this.logTag);

		Intent intent = getIntent();
		// A missing stop id yields -1, which is still passed to the repository lookup.
		Integer stopId = intent.getIntExtra("key.stop.id", -1);

		stop = TransportRepository.getStop(this, stopId, true);
		directionType = intent.getStringExtra("key.direction.type");

		if (directionType == null) {
			finish();
			return;
		}

		// getIntExtra returns a primitive, so transportType is never null here; a missing extra
		// gives 0 and fails the < 1 check.
		transportType = intent.getIntExtra("key.route.transport.type", 0);

		if (transportType == null || transportType < 1) {
			finish();
			return;
		}

		routeNum = intent.getStringExtra("key.route.num");
		if (routeNum == null || routeNum.length() < 1) {
			finish();
			return;
		}

		logger.info("Schedule for StopId: " + stop.getId() + "; directionType: "
				+ directionType + "; routeNum: " + routeNum + "; transportType: "
				+ transportType);
		setContentView(R.layout.activity_schedule);

		// today must be set before loadTrips, which passes it to GridCodec.validate, and before
		// populateList, which resolves day 0 to it.
		today = DateTimeManager.getDayOfWeek();
		dayBar = (LinearLayout) findViewById(R.id.schedule_daybar);

		loadTrips(routeNum, transportType, directionType, stopId);

		if (trips.size() == 0) {
			finish();
			return;
		}

		// collect the days on which any of the trips runs
		for (int i = 0; i < trips.size(); i++) {
			int daySchedules = trips.get(i).getDayMasks().size();
			for (int j = 0; j < daySchedules; j++) {
				// Masks 0b0011111 and 0b1100000 combine to 0b1111111, marking all seven days.
				dayMask = dayMask | trips.get(i).getDayMasks().get(j);
			}
		}

		TextView tName = (TextView) findViewById(R.id.sch_stopName);
		ViewUtils.applyRegularFont(tName);
		tName.setText(stop.getName());

		TextView tRoute = (TextView) findViewById(R.id.sch_routeName);
		ViewUtils.applyRegularFont(tRoute);
		// The first trip supplies the shown name and border; loadTrips kept only routes with this
		// number and transport type.
		tRoute.setText(trips.get(0).getName());
		tRoute.setTextColor(getResources().getColor(ViewHelper.colorResource(transportType)));

		ImageView propRouteBorder = (ImageView) findViewById(R.id.schedule_routeBorder);
		propRouteBorder.setBackgroundResource(ViewHelper.borderResource(trips.get(0)
				.getTransportTypeId()));

		bindNavClicks();

		// highlightDayButtons runs after this and only adds strike-through, to days whose bit is
		// missing from dayMask.
		populateList(0);

		highlightDayButtons(trips);
		bindToggleClick();
	}

	/**
	 * Keeps routes with the same transport type and number whose kind matches the direction. A
	 * route also needs a non-null cursor after validate, with cursor + 1 below getNumberOfStops(). A
	 * cursor of 4 against 5 is dropped.
	 */
	private void loadTrips(String routeNum, Integer transportType, String directionType,
			Integer stopId) {
		SparseArray<Route> allRoutes = TransportRepository.getRoutesByNumberAndStop(this,
				routeNum, transportType, stopId);
		trips = new ArrayList<Route>();
		int countAllRoutes = allRoutes.size();
		for (int i = 0; i < countAllRoutes; i++) {
			Route route = allRoutes.valueAt(i);
			if (route.getTransportTypeId().equals(transportType) && route.getName().equals(routeNum)
					&& GridCodec.matchesPattern(directionType, route.getKind())) {
				// The cursor is read only after validate has run with today and the stop, so both
				// fields must be set before this call.
				GridCodec.validate(route, 1, today, stop);
				if (route.getCursor() != null
						&& route.getCursor() + 1 < route.getNumberOfStops()) {
					trips.add(route);
				}
			}
		}
	}

	private void populateList(Integer day) {
		// A non-empty notes string on the first trip switches the whole view to time-range mode;
		// only that trip's notes and intervals are used then, and the hour maps are not rebuilt.
		Boolean scheduledOnDemand = trips.get(0).getNotes().length() > 0;
		String[] notesForDay = null;

		if (scheduledOnDemand) {
			notesForDay = getNotesForDay(day);
		} else {
			groupDepartures(this.trips, day);
		}

		updateDayButton(day);

		ListView lView = (ListView) findViewById(android.R.id.list);
		LinearLayout lNoData = (LinearLayout) findViewById(R.id.no_data_full);

		// In time-range mode the list is empty when no interval entry matched the day; otherwise
		// it is empty when no hour got a departure.
		if ((scheduledOnDemand && notesForDay == null)
				|| (!scheduledOnDemand && this.availableByHour.size() == 0)) {
			lView.setVisibility(View.GONE);
			lNoData.setVisibility(View.VISIBLE);
		} else {
			lView.setVisibility(View.VISIBLE);
			lNoData.setVisibility(View.GONE);

			BaseAdapter adapter;

			if (scheduledOnDemand) {
				adapter = new TimeRangeAdapter(this, notesForDay);
				TextView tNote = (TextView) findViewById(R.id.sch_stopName);
				// In time-range mode the stop name header is cleared.
				tNote.setText("");
			} else {
				// The last argument tells the adapter whether the today view (day 0) is being
				// shown.
				adapter = new TimeSlotAdapter(this, this.departuresByHour, this.availableByHour,
						this.transportType, (day == 0));
			}

			setListAdapter(adapter);
		}
	}

	private String[] getNotesForDay(Integer day) {
		Integer queryDay = today;
		if (day != 0) {
			queryDay = day;
		}

		// Both strings are comma lists; intervals alternate a day string with another entry, so
		// notes[j] pairs with intervals[2 * j].
		String[] notes = trips.get(0).getNotes().split(",");

		String[] intervals = trips.get(0).getIntervals().split(",");
		String days = "";
		String[] notesForDay = null;

		// every second interval entry holds the days, matched to the notes by position
		for (int i = 0, j = 0; i < intervals.length; i = i + 2, j++) {
			days = intervals[i];
			// Days match by substring, and a later match overwrites an earlier one. With intervals
			// "12345,a,67,b", notes "x|y,z" and day 6, i = 2 matches "67" and the result is ["z"];
			// if nothing matches, the result stays null.
			if (days.contains(queryDay.toString())) {
				notesForDay = notes[j].split("\\|");
			}
		}

		return notesForDay;
	}

	private void updateDayButton(Integer sel) {
		Button dayBtn = (Button) findViewById(R.id.schedule_btn_showAll);
		ViewUtils.applyRegularFont(dayBtn);

		Integer dayId = (sel == 0) ? today : sel;

		// Day 0 resolves to today first; day 3 then gives dayCode 4, which is bit 2.
		int dayCode = 1 << (dayId - 1);
		Boolean selDayAvailable = (dayMask & dayCode) != 0;

		if (selDayAvailable) {
			// The strike-through is cleared explicitly because the same button may have been
			// struck for an earlier selection.
			dayBtn.setPaintFlags(dayBtn.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
			if (sel == 0) {
				dayBtn.setTextColor(getResources().getColor(R.color.app_primary_color));
			} else {
				dayBtn.setTextColor(getResources().getColor(R.color.hold_darkgray));
			}
		} else {
			dayBtn.setPaintFlags(dayBtn.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			dayBtn.setTextColor(getResources().getColor(R.color.darkgray_disabled));
		}

		// The label is looked up by the resource name day_ plus the raw selection, so a string
		// named that way must exist for every value passed in.
		dayBtn.setText(getResources().getIdentifier("day_" + sel, "string", getPackageName()));

		dayBar.setVisibility(View.VISIBLE);
	}

	private void highlightDayButtons(List<Route> found) {
		// Buttons bt_0 to bt_7 are checked; bt_0 tests today, and bt_7 tests day 7, which is bit
		// value 64. Available days are left untouched.
		for (int i = 0; i < 8; i++) {
			Button dayBtn = (Button) findViewById(getResources().getIdentifier("bt_" + i, "id",
					getPackageName()));
			Integer tempDay = (i > 0) ? i : today;
			int dayCode = 1 << (tempDay - 1);
			Boolean selDayAvailable = (dayCode & dayMask) != 0;

			if (!selDayAvailable) {
				dayBtn.setPaintFlags(dayBtn.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				dayBtn.setTextColor(getResources().getColor(
						R.color.darkgray_disabled));
			}
		}
	}

	private void bindToggleClick() {
		Button btnShowElse = (Button) findViewById(R.id.schedule_btn_showAll);
		btnShowElse.setOnClickListener(new HideViewClickListener(this));
	}

	private void groupDepartures(List<Route> trips, int selectedDay) {
		// Both maps are rebuilt on every call and always gain their keys together.
		this.departuresByHour = new HashMap<Integer, List<Integer>>();
		this.availableByHour = new HashMap<Integer, List<Integer>>();

		Integer queryDay = (selectedDay > 0) ? selectedDay : today;

		// combine times from each trip, in case we match more than one for
		// selected Day, and preserve the order
		for (int i = 0; i < trips.size(); i++) {
			int daySchedules = trips.get(i).getDayMasks().size();
			for (int j = 0; j < daySchedules; j++) {
				int dayCode = 1 << (queryDay - 1);
				// Mask j of a trip pairs with column j, which is passed to cellValue together with
				// the trip's cursor.
				if ((dayCode & trips.get(i).getDayMasks().get(j)) > 0) {
					Route trip = trips.get(i);
					if (GridCodec.matchesItem(trip, stop)) {
						Integer departure = GridCodec.cellValue(trip, trip.getCursor(), j);
						// A cell value of -1 is skipped and adds nothing to either map.
						if (departure == -1) {
							continue;
						}

						// The value is split as minutes, so 545 gives hour 9 and minute 5.
						int dHours = departure / 60;
						int dMinutes = departure - dHours * 60;
						List<Integer> dRow = this.departuresByHour.get(dHours);
						List<Integer> aRow = this.availableByHour.get(dHours);
						if (dRow == null) {
							dRow = new ArrayList<Integer>();
							aRow = new ArrayList<Integer>();
							this.departuresByHour.put(dHours, dRow);
							this.availableByHour.put(dHours, aRow);
						}
						// A minute already present for the hour is not added again, so the first
						// trip that supplies it decides whether it also enters availableByHour.
						if (!dRow.contains(dMinutes)) {
							dRow.add(dMinutes);
							if (trip.isSpecialKind() || matchesDirection(trip.getKind())) {
								aRow.add(dMinutes);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Compares the first character of the last "-"-separated part of the kind with the first
	 * characters of the first and last parts of SeparatorConstants.pairBA(); a kind with no "-" is
	 * compared by its own first character.
	 */
	private boolean matchesDirection(String tKind) {
		String endsPair = SeparatorConstants.pairBA();
		String[] end = endsPair.split("-");
		char sStart = end[0].charAt(0);
		char sEnd = end[end.length - 1].charAt(0);
		String[] kind = tKind.split("-");
		char sKind = kind[kind.length - 1].charAt(0);
		return (sStart == sKind || sEnd == sKind);
	}

	private void bindNavClicks() {
		ImageView setBack = (ImageView) findViewById(R.id.sch_imgBack);
		setBack.setOnClickListener(new FinishClickListener(this));

		// This local named today shadows the today field, but only inside this method.
		Button today = (Button) findViewById(R.id.bt_0);
		today.setOnClickListener(new SelectDayZeroClickListener(this));

		Button day1 = (Button) findViewById(R.id.bt_1);
		day1.setOnClickListener(new SelectDayOneClickListener(this));

		Button day2 = (Button) findViewById(R.id.bt_2);
		day2.setOnClickListener(new SelectDayTwoClickListener(this));

		Button day3 = (Button) findViewById(R.id.bt_3);
		day3.setOnClickListener(new SelectDayThreeClickListener(this));

		Button day4 = (Button) findViewById(R.id.bt_4);
		day4.setOnClickListener(new SelectDayFourClickListener(this));

		Button day5 = (Button) findViewById(R.id.bt_5);
		day5.setOnClickListener(new SelectDayFiveClickListener(this));

		Button day6 = (Button) findViewById(R.id.bt_6);
		day6.setOnClickListener(new SelectDaySixClickListener(this));

		Button day7 = (Button) findViewById(R.id.bt_7);
		day7.setOnClickListener(new SelectWeekClickListener(this));
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Registration lasts only from onStart to onStop, so the activity gets no bus events while
		// it is stopped.
		EventBus.from(this).register(this);
	}

	@Override
	protected void onStop() {

		super.onStop();

		EventBus.from(this).unregister(this);
	}
}
