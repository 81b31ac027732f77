/*
 * Lists cities in an expandable list backed by TripOptionsAdapter and runs configuration syncs
 * from it. onCreateView builds the list and its listeners, and every later method that touches
 * listAdapter, groupList or expandListener needs that view to exist. startSync shows an
 * indeterminate dialog, locks the adapter and runs ConfigUpdateTask with syncHandler; stopLoading
 * and the static hideProgress undo the lock and close the dialog. Three other handlers are
 * registered with DateTimeManager between onStart and onStop, and the static accessors hand
 * private state and actions to classes that are given the fragment.
 */
package com.pellatec.activity.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.pellatec.R;
import com.pellatec.Receiver.DateTimeManager;

import unnamed.CityFileUtils;
import unnamed.AppConstants;
import unnamed.ConfigUpdateTask;
import unnamed.ExclusiveGroupExpandListener;
import unnamed.ExitActivityClickListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import unnamed.ScheduleLoadHandler;
import unnamed.SettingsDataHandler;
import unnamed.SettingsRefreshHandler;
import unnamed.SettingsStatusHandler;
import unnamed.TransportChildClickListener;
import unnamed.TransportGroupExpandListener;
import unnamed.TripOptionsAdapter;

public class SettingsFragment extends Fragment {

	private final Logger logger = LoggerFactory.getLogger(SettingsFragment.class);
	private View rootView;
	private ExpandableListView groupList;
	private ExclusiveGroupExpandListener expandListener;
	private TripOptionsAdapter listAdapter;
	private ProgressDialog progressDialog;
	/**
	 * The last three handlers are added to DateTimeManager in onStart() and removed in onStop();
	 * keep both lists in step.
	 */
	private Handler syncHandler = new ScheduleLoadHandler(this);
	private Handler maskHandler = new SettingsRefreshHandler(this);
	private Handler tickHandler = new SettingsDataHandler(this);
	private Handler changeHandler = new SettingsStatusHandler(this);
	/**
	 * Stays null until setCallback is called; getCallback returns it as is.
	 */
	private Handler callback;

	/**
	 * These static methods expose private fields and actions to classes that hold a reference to
	 * the fragment.
	 */
	public static TripOptionsAdapter getAdapter(SettingsFragment fragment) {
		return fragment.listAdapter;
	}

	public static void showError(SettingsFragment fragment, int resource) {
		fragment.showErrorDialog(resource);
	}

	public static ExpandableListView getGroupList(SettingsFragment fragment) {
		return fragment.groupList;
	}

	public static void hideProgress(SettingsFragment fragment) {
		fragment.dismissProgress();
	}

	public static Logger getLogger(SettingsFragment fragment) {
		return fragment.logger;
	}

	public static void refreshGroups(SettingsFragment fragment) {
		fragment.reloadGroups();
	}

	public static Handler getCallback(SettingsFragment fragment) {
		return fragment.callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_settings, container, false);
		groupList = (ExpandableListView) rootView.findViewById(R.id.expandable_citylist);

		listAdapter = new TripOptionsAdapter(getActivity(), "settingsFragment");
		groupList.setAdapter(listAdapter);
		// Kept in a field because resetGroups calls it directly.
		expandListener = new TransportGroupExpandListener(this, groupList);
		groupList.setOnGroupExpandListener(expandListener);
		groupList.setOnChildClickListener(new TransportChildClickListener(this));

		return rootView;
	}

	public boolean isCityReady() {

		// The checks run in order and stop at the first failure, so the file checks never see a
		// null city.
		if (AppConstants.getCurrentCity() == null ||
				CityFileUtils.hasDatabase(getActivity(), AppConstants.getCurrentCity()) == false ||
				CityFileUtils.hasAllCityFiles(getActivity(), AppConstants.getCurrentCity()) == false) {
			return false;
		}

		return true;
	}

	private void showErrorDialog(int resId) {

		// Any open progress dialog is closed first, so only the error dialog stays on screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
				getActivity(), android.R.style.Theme_Holo_Light));

		// The dialog cannot be cancelled, and its only button uses ExitActivityClickListener.
		builder.setMessage(resId).setCancelable(false)
				.setNegativeButton(android.R.string.ok, new ExitActivityClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void reloadGroups() {

		listAdapter.loadCities();
		listAdapter.notifyDataSetChanged();
		// Group 1 is expanded after the reload, so the adapter needs at least two groups.
		groupList.expandGroup(1);
	}

	public void startSync() {

		showProgress(R.string.msg_config_load);
		// The adapter stays locked until stopLoading is called.
		listAdapter.setLocked(true);

		new ConfigUpdateTask(getActivity(), true, syncHandler).start();
	}

	private void showProgress(int resId) {

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getResources().getString(resId));
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setIndeterminate(true);
	}

	private void dismissProgress() {

		// The null check lets this run from onStop and from hideProgress even when no dialog is
		// open.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void setCallback(Handler callback) {
		this.callback = callback;
		// Requires onCreateView to have run, since listAdapter is null before that.
		listAdapter.setUpdateHandler(callback);
	}

	public void resetGroups() {

		// -1 is not a position any group can have.
		expandListener.onGroupExpand(-1);
		listAdapter.loadCities();
		listAdapter.notifyDataSetChanged();
	}

	public void expandCurrentGroup() {
		int group = listAdapter.getSelectedCityPosition();
		groupList.expandGroup(group);
		groupList.setSelectedGroup(group);
	}

	public void expandPenultimateGroup() {
		// With 5 groups this expands index 3; fewer than two groups gives a negative index.
		int group = listAdapter.getGroupCount() - 2;
		groupList.expandGroup(group);
		groupList.setSelectedGroup(group);
	}

	public void stopLoading() {
		listAdapter.setLocked(false);
	}

	@Override
	public void onStart() {

		super.onStart();

		DateTimeManager.addMaskHandler(maskHandler);
		DateTimeManager.addTickHandler(tickHandler);
		DateTimeManager.addChangeHandler(changeHandler);
	}

	@Override
	public void onStop() {

		super.onStop();

		// Closing the dialog here keeps it from staying open after the fragment stops.
		dismissProgress();

		DateTimeManager.removeMaskHandler(maskHandler);
		DateTimeManager.removeTickHandler(tickHandler);
		DateTimeManager.removeChangeHandler(changeHandler);
	}
}
