/*
 * Feeds an expandable list where the user picks a city and sets trip options. In normal mode the
 * groups are a header, one group per loaded city with one detail child, the available-city group,
 * a search parameters header, the trip time group and the transport types group. In locked mode
 * there is only a header followed by one childless group per available city. getGroupType maps
 * positions to these kinds, and getGroupView, getChildView and getChildrenCount dispatch on it.
 * Time and transport settings are read from and written to the shared DateTimeManager, while city
 * actions report back through Handler messages that refresh the lists.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatec.Receiver.DateTimeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

public class TripOptionsAdapter extends BaseExpandableListAdapter {
	/**
	 * Returns the field itself, not a copy; loadCities may later replace it with another list.
	 */
	public List<TransportType>	getTransportTypes() { return transportTypes; }
	/**
	 * Changes group count and layout at once; the list only picks this up after
	 * notifyDataSetChanged.
	 */
	public void					setLocked(boolean locked) { lockedMode = locked; }
	
	/**
	 * In normal mode a loaded city's index is its group position minus one; availableCities fills
	 * the available-city group's children and, in locked mode, the groups after the header.
	 */
	private List<CityConfig>				loadedCities;
	private List<CityConfig>				availableCities;
	private List<TransportType>		transportTypes = new ArrayList<TransportType>();
	private LayoutInflater			inflater;
	/**
	 * Switches getGroupType, getGroupCount and getChildrenCount between the two layouts.
	 */
	private boolean					lockedMode = false;
	/**
	 * Colours are resolved once in the constructor: active and inactive mark selected versus other
	 * items, accent and dim mark custom versus default labels.
	 */
	private int						activeColor;
	private int						inactiveColor;
	private int						accentColor;
	private int						dimColor;
	/**
	 * External handler that stays null until setUpdateHandler; refreshCityLists skips it while
	 * null, and it is handed to the city select, transliteration and auto-refresh listeners.
	 */
	private Handler					updateHandler;
	private String					eventName;
	/**
	 * References to the last inflated header labels; the matching update methods return at once
	 * while these are null.
	 */
	private TextView				transportLabel;
	private TextView				tripTimeLabel;
	/**
	 * Holder of the most recently inflated time row; syncTimePicker and the bind methods act on
	 * this, not on the tag of the view being bound.
	 */
	private TimeHolder				timeViewHolder;
	/**
	 * Package-private so the listener classes and UpdateHandler log through the adapter's logger.
	 */
	final Logger						logger = LoggerFactory.getLogger(TripOptionsAdapter.class);
	FragmentActivity				activity;
	/**
	 * Receives results from the download, delete and schedule listeners; created through Handler's
	 * no-argument constructor, it is bound to the looper of the thread that constructs the
	 * adapter.
	 */
	private Handler actionHandler = new UpdateHandler(this);
	
	public TripOptionsAdapter(FragmentActivity activity, String eventName) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.activeColor = activity.getResources().getColor(R.color.black_active);	
		this.inactiveColor = activity.getResources().getColor(R.color.look_down);
		this.accentColor = activity.getResources().getColor(R.color.black_accent);
		this.dimColor = activity.getResources().getColor(R.color.dimmed);
		this.eventName = eventName;
		// Runs last so both city lists exist before the list first asks for counts or types.
		loadCities();
	}
	
	/**
	 * Both city lists are sorted, because group positions index straight into them. transportTypes
	 * is replaced only when a current city exists; otherwise it keeps its previous (initially
	 * empty) contents.
	 */
	public void loadCities() {
		loadedCities = CityConfigurationDao.getLoadedCities(activity);
		Collections.sort(loadedCities);
		logger.debug("Loaded city: " + loadedCities.size());
		availableCities = CityConfigurationDao.getCitiesNeedingUpdate(activity);
		Collections.sort(availableCities);		
		logger.debug("Available city: " + availableCities.size());
		
		if (AppConstants.getCurrentCity() != null) {
			logger.debug("Selected city: " + AppConstants.getCurrentCity().getName());
			transportTypes = TransportRepository.getAllTransportTypes(activity);
		} else {
			logger.debug("City is not selected yet.");
		}
	}
	
	/**
	 * Scans loadedCities for the first selected city and returns its group position, its index
	 * plus one because group 0 is the header; 0 means none is selected. Example: a selected city
	 * at index 2 gives 3.
	 */
	public int getSelectedCityPosition() {
		int i = 0;
		while (i < loadedCities.size() && !loadedCities.get(i).getSelected()) i++;
		return (i < loadedCities.size()) ? (i + 1) : 0;
	}
	
	/**
	 * Only four group kinds have children, each mapped to its own ChildType; all other groups
	 * return -1, and getChildrenCount gives them no children.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		if (getGroupType(groupPosition) == GroupType.AVAILABLE_CITY.getValue())
			return ChildType.ACTIVE_CITY.getValue();
		else
			if (getGroupType(groupPosition) == GroupType.LOADED_CITY.getValue())
				return ChildType.LOADED_CYTY.getValue();
			else
				if (getGroupType(groupPosition) == GroupType.TRANSPORT_TYPES.getValue())
					return ChildType.TRANSPORT_TYPE.getValue();
				else
					if (getGroupType(groupPosition) == GroupType.TRIP_TIME.getValue())
						return ChildType.TIME_OPTIONS.getValue();			
					else
						return -1;
	}

	@Override
	public int getChildTypeCount() {
		return ChildType.values().length;
	}

	/**
	 * Children and groups carry no data objects or ids; every view is built from its positions
	 * alone.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

		// A loaded-city group has a single child, so the city is taken from the group position,
		// not from childPosition.
		if (getGroupType(groupPosition) == GroupType.LOADED_CITY.getValue()) {
			view = getLoadedCityRowView(view, groupPosition - 1);
		} else
			if (getGroupType(groupPosition) == GroupType.AVAILABLE_CITY.getValue()) {
				view = getAvailableCityRowView(view, childPosition);
			} else
				if (getGroupType(groupPosition) == GroupType.TRANSPORT_TYPES.getValue()) {
					view = getTransportRowView(view, childPosition);
				} else
					if (getGroupType(groupPosition) == GroupType.TRIP_TIME.getValue()) {
						view = getTimeRowView(view);
					}
					
		return view;
	}

	/**
	 * Builds the single trip-time child. On first inflation it configures both pickers, finds the
	 * seven day checkboxes and records the holder in timeViewHolder; on every bind it reattaches
	 * listeners and copies DateTimeManager state into the views.
	 */
	private View getTimeRowView(View view) {
		final TimeHolder holder;

		if (view == null) {
			holder = new TimeHolder();
			view = inflater.inflate(
					R.layout.trip_options_time_item,
					null);
			holder.enabledCheck = (CheckBox)view.findViewById(R.id.timeEnabled);
			holder.hourPicker = (NumberPicker)view.findViewById(R.id.hourPicker);
			// Hours run from 1 to 24, minutes below from 0 to 59.
			holder.hourPicker.setMaxValue(24);
			holder.hourPicker.setMinValue(1);
			holder.hourPicker.setFocusable(true);
			holder.hourPicker.setFocusableInTouchMode(true);
			// Blocking descendant focus keeps the picker's inner views from taking focus;
			// activation starts off and syncTimePicker turns it on once a time is set.
			holder.hourPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);		
			holder.hourPicker.setActivated(false);
			
			holder.minutePicker = (NumberPicker)view.findViewById(R.id.minutePicker);
			holder.minutePicker.setMaxValue(59);
			holder.minutePicker.setMinValue(0);
			holder.minutePicker.setFocusable(true);
			holder.minutePicker.setFocusableInTouchMode(true);
			holder.minutePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			holder.minutePicker.setActivated(false);
			ViewUtils.applyLightFont(holder.enabledCheck);
			
			// Day checkboxes are found by resource name, day_1 to day_7, so the layout must define
			// those ids; slot i holds day i+1.
			for (int i = 0; i < 7; i++) {
				holder.dayChecks[i] = (CheckBox)view.findViewById(
						activity.getResources().getIdentifier("day_" + (i+1), "id", activity.getPackageName()));				
				ViewUtils.applyLightFont(holder.dayChecks[i]);
			}
			
			// Only this latest holder is kept, so a later time row inflation takes over the shared
			// reference.
			timeViewHolder = holder;

			view.setTag(holder);
		} else {
			holder = (TimeHolder)view.getTag();
		}
		
		// Fresh listeners, each holding this adapter, are attached on every bind; syncTimePicker
		// runs last so the views show the current state.
		bindDayListeners();
		bindResetListener();
		bindHourListener();
		bindMinuteListener();
		syncTimePicker();
		
		return view;
	}
	
	/**
	 * Copies DateTimeManager state into the time row and returns at once until a time row has been
	 * inflated.
	 */
	public void syncTimePicker() {
		if (timeViewHolder == null)
			return;
		
		// days of week are numbered from 1 to 7
		for (int dayOfWeek = 1; dayOfWeek <= 7; dayOfWeek++) {
			// At most one box ends checked, the one whose day equals getDayOfWeek, and none while
			// DateTimeManager is uninitialized. Example: day 3 checks dayChecks[2].
			timeViewHolder.dayChecks[dayOfWeek - 1].setChecked(
					DateTimeManager.isInitialized() && dayOfWeek == DateTimeManager.getDayOfWeek());
		}
		
		timeViewHolder.hourPicker.setValue(DateTimeManager.getHour());
		timeViewHolder.minutePicker.setValue(DateTimeManager.getMinute());
		// The enable checkbox is checked for the uninitialized default, the inverse of the
		// pickers' activation below; invalidate makes the pickers redraw with the new state.
		timeViewHolder.enabledCheck.setChecked(!DateTimeManager.isInitialized());
		
		timeViewHolder.hourPicker.setActivated(DateTimeManager.isInitialized());
		timeViewHolder.hourPicker.invalidate();
		timeViewHolder.minutePicker.setActivated(DateTimeManager.isInitialized());
		timeViewHolder.minutePicker.invalidate();	
	}
	
	private void bindDayListeners() {
		// Day numbers 1 to 7 match syncTimePicker's numbering, so box i-1 sets day i.
		for (int i = 1; i <= 7; i++)
			timeViewHolder.dayChecks[i-1].setOnClickListener(new DayClickListener(this, i));		
	}
	
	private void bindResetListener() {
		timeViewHolder.enabledCheck.setOnClickListener(new ResetClickListener(this));		
	}
	
	private void bindHourListener() {
		timeViewHolder.hourPicker.setOnValueChangedListener(new HourChangeListener(this));		
	}
	
	private void bindMinuteListener() {
		timeViewHolder.minutePicker.setOnValueChangedListener(new MinuteChangeListener(this));		
	}

	/**
	 * Shows one transport type; its id is tested as a bit flag against DateTimeManager's mask, and
	 * each branch sets icon, colour and check so a recycled row loses its earlier state.
	 */
	private View getTransportRowView(View view, int position) {
		final TransportTypeHolder holder;
		
		if (view == null) {
			holder = new TransportTypeHolder();
			view = inflater.inflate(
					R.layout.trip_options_transport_item,
					null);

			holder.labelView = (TextView)view.findViewById(R.id.title);
			ViewUtils.applyLightFont(holder.labelView);
			holder.iconView = (ImageView)view.findViewById(R.id.transportIcon);
			holder.checkView = (ImageView)view.findViewById(R.id.checkIcon);

			view.setTag(holder);
		} else {
			holder = (TransportTypeHolder)view.getTag();
		}
		
		holder.labelView.setText(transportTypes.get(position).getName());
		
		// Example: mask 5 (binary 101) and id 4 give 5 & 4 = 4, so the row gets the bordered icon,
		// active colour and check; id 2 gives 0 and the padded icon, inactive colour and no check.
		if ((DateTimeManager.getMask() & transportTypes.get(position).getId()) > 0) {
			holder.iconView.setImageResource(ViewHelper.borderResource(transportTypes.get(position).getId()));
			holder.labelView.setTextColor(activeColor);
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setImageResource(ViewHelper.paddingResource(transportTypes.get(position).getId()));
			holder.labelView.setTextColor(inactiveColor);
			holder.checkView.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	/**
	 * Builds the detail child of a loaded city: update dates or download progress for timetable
	 * and map, total size, update notices and action buttons that differ for the selected city.
	 * Every text, visibility and listener is set on each bind because the view may come from
	 * another city's row.
	 */
	private View getLoadedCityRowView(View view, int position) {
		final CityRowHolder holder;
		
		if (view == null) {
			holder = new CityRowHolder();
			view = inflater.inflate(
					R.layout.trip_options_loaded_city_item,
					null);	
			holder.mapUpdatedView = (TextView)view.findViewById(R.id.part1);
			holder.mapNoticeView = (TextView)view.findViewById(R.id.part2);
			holder.timetableUpdatedView = (TextView)view.findViewById(R.id.part3);
			holder.timetableNoticeView = (TextView)view.findViewById(R.id.travelTime);
			holder.sizeView = (TextView)view.findViewById(R.id.part4);
			holder.primaryRow = (LinearLayout)view.findViewById(R.id.cityPrimaryRow);
			holder.secondaryRow = (LinearLayout)view.findViewById(R.id.citySecondaryRow);
			holder.selectButton = (Button)view.findViewById(R.id.addCityButton);
			holder.deleteButton = (Button)view.findViewById(R.id.editButton);
			holder.autoRefreshButton = (Button)view.findViewById(R.id.removeCityButton);
			holder.translitButton = (Button)view.findViewById(R.id.infoCityButton);
			
			ViewUtils.applyLightFont(holder.mapUpdatedView);
			ViewUtils.applyLightFont(holder.mapNoticeView);
			ViewUtils.applyLightFont(holder.timetableUpdatedView);
			ViewUtils.applyLightFont(holder.timetableNoticeView);
			ViewUtils.applyLightFont(holder.sizeView);
			ViewUtils.applyBlackFont((TextView)view.findViewById(R.id.part1_details));
			ViewUtils.applyBlackFont((TextView)view.findViewById(R.id.part2_details));
			ViewUtils.applyBlackFont((TextView)view.findViewById(R.id.part3_details));
			
			view.setTag(holder);
		} else {
			holder = (CityRowHolder)view.getTag();
		}
		
		// position is the group position minus one, as passed by getChildView.
		CityConfig city = loadedCities.get(position);
		
		holder.mapUpdatedView.setText(city.getMapLastUpdate());	
		// A download progress value is a percentage, where 100 means finished and UNSET means
		// no download is pending.
		if (CityConfig.UNSET.equals(city.getDbDownloadProgress()))
			holder.timetableUpdatedView.setText(city.getDbLastUpdate());
		else
			if (city.getDbDownloadProgress() == 100)
				holder.timetableUpdatedView.setText(R.string.file_loaded);
			else
				holder.timetableUpdatedView.setText(city.getDbDownloadProgress() + "%");
				
		// Map text follows the timetable rule: UNSET shows the last update, 100 shows file_loaded,
		// any other value shows as a percent, e.g. 37 becomes 37%.
		if (CityConfig.UNSET.equals(city.getMapDownloadProgress()))
			holder.mapUpdatedView.setText(city.getMapLastUpdate());
		else 
			if (city.getMapDownloadProgress() == 100)
					holder.mapUpdatedView.setText(R.string.file_loaded);
				else
					holder.mapUpdatedView.setText(city.getMapDownloadProgress() + "%");
				
		// Size text comes from getDownloadSizeText, the sum of database and map sizes.
		holder.sizeView.setText(getDownloadSizeText(city));
		
		if (city.needsDbUpdate())
			holder.timetableNoticeView.setVisibility(View.VISIBLE);	
		else
			holder.timetableNoticeView.setVisibility(View.GONE);	
		
		if (city.needsMapUpdate())
			holder.mapNoticeView.setVisibility(View.VISIBLE);	
		else
			holder.mapNoticeView.setVisibility(View.GONE);		
		
		// Listeners are created anew on each bind so they capture the city now shown; their
		// results come back to actionHandler.
		holder.primaryRow.setOnClickListener(new ScheduleDownloadClickListener(activity, city, actionHandler, eventName));
		holder.secondaryRow.setOnClickListener(new CityUpdateClickListener(activity, city, actionHandler));
		
		// These visibilities are the ones that remain: the timetable notice shows when a database
		// update is needed and the city is not both selected and auto-updating, the map notice
		// whenever a map update is needed.
		holder.timetableNoticeView.setVisibility((city.needsDbUpdate() && (!city.getSelected() || !city.getAutoUpdate())) ? View.VISIBLE : View.GONE);		
		holder.mapNoticeView.setVisibility(city.needsMapUpdate() ? View.VISIBLE : View.GONE);
		
		// The selected city hides select and delete and shows auto-refresh; any other city shows
		// select and delete and hides auto-refresh and transliteration.
		if (city.getSelected()) {
			holder.selectButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			
			// The transliteration button appears only for cities that
			// CyrillicTransliterator.isCyrillicCountry accepts; its label names the action,
			// translit_off while transliteration is on.
			if (CyrillicTransliterator.isCyrillicCountry(city)) {
				holder.translitButton.setVisibility(View.VISIBLE);
				holder.translitButton.setText(city.getTranslit() ? R.string.translit_off : R.string.translit_on);
				holder.translitButton.setOnClickListener(new TransliterationClickListener(activity, updateHandler, eventName));
			} else {
				holder.translitButton.setVisibility(View.GONE);
			}
			
			holder.autoRefreshButton.setVisibility(View.VISIBLE);
			// Same pattern: auto_refresh_off is shown while auto update is on, auto_refresh_on
			// otherwise.
			holder.autoRefreshButton.setText(city.getAutoUpdate() ? R.string.auto_refresh_off : R.string.auto_refresh_on);
			holder.autoRefreshButton.setOnClickListener(new AutoRefreshClickListener(activity, updateHandler, eventName));
		} else {
			holder.selectButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.autoRefreshButton.setVisibility(View.GONE);
			holder.translitButton.setVisibility(View.GONE);
			// Selecting a city goes through updateHandler, deleting it through actionHandler.
			holder.selectButton.setOnClickListener(new CityChangeClickListener(activity, city, updateHandler, eventName));
			holder.deleteButton.setOnClickListener(new CityDeleteClickListener(activity, city, actionHandler, eventName));
		}
		
		return view;
	}
	
	/**
	 * Serves both the children of the available-city group and, in locked mode, the city groups
	 * themselves; in both cases position indexes availableCities.
	 */
	private View getAvailableCityRowView(View view, int position) {
		final CityViewHolder holder;
		if (view == null) {
			holder = new CityViewHolder();
			view = inflater.inflate(
					R.layout.trip_options_available_city_item,
					null);
			holder.titleView = (TextView)view.findViewById(R.id.title);
			holder.subtitleView = (TextView)view.findViewById(R.id.itemNameDetails);
			holder.iconView = (ImageView)view.findViewById(R.id.icon);

			ViewUtils.applyLightFont(holder.titleView);
			ViewUtils.applyLightFont(holder.subtitleView);
			
			view.setTag(holder);
		} else {
			holder = (CityViewHolder)view.getTag();
		}
		
		holder.titleView.setText(availableCities.get(position).getCityNameResId(activity));
		
		// With both progress values at -1 the row shows the download size and gets a
		// CityDownloadClickListener; otherwise the click listener is removed, so a row showing
		// progress ignores taps.
		if (availableCities.get(position).getDbDownloadProgress() == -1 &&
				availableCities.get(position).getMapDownloadProgress() == -1) {
			holder.subtitleView.setText(getDownloadSizeText(availableCities.get(position)));
			view.setOnClickListener(new CityDownloadClickListener(activity, availableCities.get(position), actionHandler, eventName));
		} else {
			// overall progress: map counts for 5%, database for 95%
			float progress =
					((CityConfig.UNSET.equals(availableCities.get(position).getDbDownloadProgress()) ? 100 : availableCities.get(position).getDbDownloadProgress()) * 0.05f +
					(CityConfig.UNSET.equals(availableCities.get(position).getMapDownloadProgress()) ? 100 : availableCities.get(position).getMapDownloadProgress()) * 0.95f);

			// progress is the database value times 0.05 plus the map value times 0.95, with UNSET
			// counting as 100. Example: database UNSET and map 40 give 5 + 38 = 43, shown as 43%;
			// the int cast drops any fraction, and exactly 100 shows file_loaded.
			if (progress == 100)
				holder.subtitleView.setText(R.string.file_loaded);
			else
				holder.subtitleView.setText((int)progress + "%");
			
			view.setOnClickListener(null);
		}
		
		// The country icon is set after both branches, so every row has one.
		holder.iconView.setImageResource(availableCities.get(position).getCountryIconResId());
		
		return view;
	}

	/**
	 * Adds database and map sizes in float arithmetic, divides by 1000 and formats the result with
	 * the population string resource. Example: 4500 and 1250 give 5.75.
	 */
	private String getDownloadSizeText(CityConfig city) {
		Float sizeInMb = ((float) city.getDbSize() + city.getMapSize()) / 1000.0f;
		return String.format(activity.getResources().getString(R.string.population), sizeInMb);
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// In locked mode every group is a plain row, so no group has children.
		if (!lockedMode) {
			if (getGroupType(groupPosition) == GroupType.AVAILABLE_CITY.getValue()) {
				return availableCities.size();
			} else
				if (getGroupType(groupPosition) == GroupType.LOADED_CITY.getValue()) {
					return 1; // single item
				} else
					if (getGroupType(groupPosition) == GroupType.SEARCH_PARAMETERS.getValue()) {
						return 0;
					} else
						if (getGroupType(groupPosition) == GroupType.TRIP_TIME.getValue()) {
							return 1;
						} else
							if (getGroupType(groupPosition) == GroupType.TRANSPORT_TYPES.getValue()) {
								return transportTypes.size();
							} else
								return 0;
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// Normal mode: a header, one group per loaded city, then the available-city, search, time
		// and transport groups; e.g. 3 loaded cities give 8 groups.
		if (!lockedMode)
			return loadedCities.size() + 5; // 5 header groups
		else
			return availableCities.size() + 1; // 1 header + item
	}
	
	@Override
	public int getGroupTypeCount() {
		return GroupType.values().length;
	}
	
	@Override
	public int getGroupType(int groupPosition) {
		// With 3 loaded cities: 0 header, 1 to 3 loaded cities, 4 available cities, 5 search
		// parameters, 6 trip time, 7 transport types; positions past those fall back to value 0.
		if (!lockedMode) {
			if (groupPosition == 0)
				return GroupType.FIRST_HEADER.getValue();
			else
				if (groupPosition <= loadedCities.size())
					return GroupType.LOADED_CITY.getValue();
				else
					if (groupPosition == loadedCities.size() + 1)
						return GroupType.AVAILABLE_CITY.getValue();
					else
						if (groupPosition == loadedCities.size() + 2)
							return GroupType.SEARCH_PARAMETERS.getValue();
						else
							if (groupPosition == loadedCities.size() + 3)
								return GroupType.TRIP_TIME.getValue();
							else
								if (groupPosition == loadedCities.size() + 4)
									return GroupType.TRANSPORT_TYPES.getValue();
								else
									return 0;
		} else {
			// Locked mode: group 0 is the header and group n shows availableCities entry n-1.
			if (groupPosition == 0)
				return GroupType.FIRST_HEADER_LOCKED_MODE.getValue();
			else
				return GroupType.CITY_ROW_LOCKED_MODE.getValue();
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * The list recycles views per group type, so each builder only receives a view of its own
	 * layout, which the holder casts rely on.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

		if (getGroupType(groupPosition) == GroupType.FIRST_HEADER.getValue()) {
			view = getFirstHeaderView(view);
		} else
			if (getGroupType(groupPosition) == GroupType.LOADED_CITY.getValue()) {
				// Minus one skips the header, giving the index into loadedCities.
				view = getLoadedCityHeaderView(view, groupPosition - 1);
			} else
				if (getGroupType(groupPosition) == GroupType.AVAILABLE_CITY.getValue()) {
					view = getAvailableHeaderView(view);
				} else
					if (getGroupType(groupPosition) == GroupType.FIRST_HEADER_LOCKED_MODE.getValue()) {
						view = getLockedHeaderView(view);
					} else
						if (getGroupType(groupPosition) == GroupType.CITY_ROW_LOCKED_MODE.getValue()) {
							// Locked city rows reuse the available-city row layout with the header
							// skipped.
							view = getAvailableCityRowView(view, groupPosition - 1);
						} else
							if (getGroupType(groupPosition) == GroupType.SEARCH_PARAMETERS.getValue()) {
								view = getSearchParamsView(view);
							} else
								if (getGroupType(groupPosition) == GroupType.TRIP_TIME.getValue()) {
									view = getTripTimeHeaderView(view);
								} else
									if (getGroupType(groupPosition) == GroupType.TRANSPORT_TYPES.getValue()) {
										view = getTransportHeaderView(view);
									}
						
		return view;
	}
	
	/**
	 * Static headers keep no holder: the font is applied once at inflation and nothing is rebound.
	 */
	private View getFirstHeaderView(View view) {
		if (view == null) {
			view = inflater.inflate(
					R.layout.trip_options_loaded_header_item,
					null);	
			ViewUtils.applyBlackFont((TextView)view.findViewById(R.id.headerText));
		}
		
		return view;
	}
	
	private View getLockedHeaderView(View view) {
		if (view == null) {
			view = inflater.inflate(
					R.layout.trip_options_locked_header_item,
					null);	
			ViewUtils.applyBlackFont((TextView)view.findViewById(R.id.headerText));
		}
		
		return view;
	}
	
	private View getSearchParamsView(View view) {
		if (view == null) {
			view = inflater.inflate(
					R.layout.trip_options_search_params_item,
					null);	
			ViewUtils.applyBlackFont((TextView)view.findViewById(R.id.headerText));
		}
		
		return view;
	}
	
	private View getTransportHeaderView(View view) {
		if (view == null) {
			view = inflater.inflate(
					R.layout.trip_options_transport_header_item,
					null);	
			ViewUtils.applyLightFont((TextView)view.findViewById(R.id.headerText));
			// The label reference is kept so updateTransportLabel can refresh it without a
			// rebind.
			transportLabel = (TextView)view.findViewById(R.id.transportText);
			ViewUtils.applyLightFont(transportLabel);
		}
		
		// Called on every bind, so a recycled header shows the current mask.
		updateTransportLabel();
		
		return view;
	}
	
	public void updateTransportLabel() {
		if (transportLabel == null)
			return;
		
		// The default label shows, dimmed, when the current mask equals the all-types mask under
		// equals; any other mask gets the custom label in the accent colour.
		if (DateTimeManager.getAllMask().equals(DateTimeManager.getMask())) {
			transportLabel.setText(R.string.default_time);
			transportLabel.setTextColor(dimColor);
		} else {
			transportLabel.setText(R.string.custom_time);
			transportLabel.setTextColor(accentColor);
		}					
	}
	
	private View getTripTimeHeaderView(View view) {
		if (view == null) {
			view = inflater.inflate(
					R.layout.trip_options_time_header_item,
					null);	
			ViewUtils.applyLightFont((TextView)view.findViewById(R.id.headerText));
			// Kept like transportLabel so updateTripTimeLabel can refresh it without a rebind.
			tripTimeLabel = (TextView)view.findViewById(R.id.timeText);
			ViewUtils.applyLightFont(tripTimeLabel);
		}
		
		updateTripTimeLabel();
		
		return view;
	}
	
	public void updateTripTimeLabel() {
		if (tripTimeLabel == null)
			return;
		
		// Uninitialized DateTimeManager means the default trip time, shown dimmed; once set, the
		// formatted day and time show in the accent colour.
		if (DateTimeManager.isInitialized()) {
			tripTimeLabel.setText(DateTimeManager.formatDateTime(activity));
			tripTimeLabel.setTextColor(accentColor);
		} else {
			tripTimeLabel.setText(activity.getResources().getString(R.string.default_trip_time));
			tripTimeLabel.setTextColor(dimColor);
		}					
	}
	
	/**
	 * Group header of one loaded city: the selected city gets the active colour and a visible
	 * check icon. INVISIBLE keeps each icon's space in the layout.
	 */
	private View getLoadedCityHeaderView(View view, int position) {
		final LoadedCityHolder holder;
		
		if (view == null) {
			holder = new LoadedCityHolder();
			view = inflater.inflate(
					R.layout.trip_options_loaded_header_city_item,
					null);	
			holder.nameView = (TextView)view.findViewById(R.id.title);
			holder.iconView = (ImageView)view.findViewById(R.id.icon);			
			holder.checkIconView = (ImageView)view.findViewById(R.id.checkIcon);
			holder.updateIconView = (ImageView)view.findViewById(R.id.updateIcon);			
			ViewUtils.applyLightFont(holder.nameView);
			
			view.setTag(holder);
		} else {
			holder = (LoadedCityHolder)view.getTag();
		}
		
		holder.nameView.setText(loadedCities.get(position).getCityNameResId(activity));
		holder.iconView.setImageResource(loadedCities.get(position).getCountryIconResId());	
		holder.nameView.setTextColor(
				loadedCities.get(position).getSelected() ? activeColor : inactiveColor);
		holder.checkIconView.setVisibility(
				loadedCities.get(position).getSelected() ? View.VISIBLE : View.INVISIBLE);
		
		// The update icon uses the timetable notice rule: an update is needed and the city is not
		// both selected and auto-updating.
		holder.updateIconView.setVisibility(
				loadedCities.get(position).needsDbUpdate() && (!loadedCities.get(position).getSelected() || !loadedCities.get(position).getAutoUpdate()) ? View.VISIBLE : View.INVISIBLE);
		
		return view;
	}
	
	private View getAvailableHeaderView(View view) {
		if (view == null) {	
			view = inflater.inflate(
					R.layout.trip_options_available_header_item,
					null);	
			ViewUtils.applyBlackFont((TextView)view.findViewById(R.id.headerText));
		}
		
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Only transport type children can be selected; city and time children cannot.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return getGroupType(groupPosition) == GroupType.TRANSPORT_TYPES.getValue();
	}
	
	// moves fully downloaded cities to the loaded list and incomplete ones back
	final void refreshCityLists() {
		// Available cities with both map and database loaded versions above 0 move to
		// loadedCities, and each move sends message 1 to updateHandler if set. The i-- after
		// remove makes the next pass check the element that shifted into slot i.
		for (int i = 0; i < availableCities.size(); i++) {
			if (availableCities.get(i).getMapLoadedVersion() > 0 && 
					availableCities.get(i).getDbLoadedVersion() > 0) {
				loadedCities.add(availableCities.get(i));
				availableCities.remove(i--);
				if (updateHandler != null)
					updateHandler.sendEmptyMessage(1);
			}
		}
		
		// Then any loaded city with either version at 0 moves back to availableCities; cities
		// moved by the first loop have both versions above 0, so they stay.
		for (int i = 0; i < loadedCities.size(); i++) {
			if (loadedCities.get(i).getMapLoadedVersion() == 0 ||
					loadedCities.get(i).getDbLoadedVersion() == 0) {
				availableCities.add(loadedCities.get(i));
				loadedCities.remove(i--);
			}
		}
		
		// Only availableCities is re-sorted; newly loaded cities stay at the end of loadedCities
		// until loadCities runs again.
		Collections.sort(availableCities);
		
		// Group positions shift with the list sizes, so the list must query counts and types
		// again.
		notifyDataSetChanged();
	}
	
	/**
	 * Until this is called, the select, transliteration and auto-refresh listeners receive null
	 * and refreshCityLists sends nothing.
	 */
	public void setUpdateHandler(Handler updateHandler) {
		this.updateHandler = updateHandler;
	}
}
