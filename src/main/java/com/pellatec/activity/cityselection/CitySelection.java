/*
 * A start screen that either goes straight to the main screen, when the current city already has
 * its database and all its files, or downloads the city list. The download is a request queued on
 * the application's queue, whose listeners call back through showCities or showErrorDialog. Parsed
 * cities are sorted, saved and shown in a list. A tap selects a city, then either opens the main
 * screen or starts CheckTheMap for a result when files or loaded versions are missing. Opening the
 * main screen always finishes this activity.
 */
package com.pellatec.activity.cityselection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.pellatec.R;
import com.pellatec.activity.firststart.CheckTheMap;
import com.pellatec.context.AvenueApplication;
import com.pellatec.frames.MainLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CityConfig;
import unnamed.CityConfigurationDao;
import unnamed.CityFileUtils;
import unnamed.CityListAdapter;
import unnamed.ConfigRequest;
import unnamed.AppConstants;
import unnamed.DownloadingErrorListener;
import unnamed.DownloadingSuccessListener;
import unnamed.ErrorDialogListener;
import unnamed.TrackerType;
import unnamed.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CitySelection extends Activity implements OnItemClickListener  {

    private final String tag = "CitySelection";

	private List<CityConfig> cities;

    /**
     * Set to null once dismissed. Both showMessageDialog and parseCities check it, so the dialog
     * is dismissed at most once.
     */
    ProgressDialog progressDialog;

    private final Logger logger = LoggerFactory.getLogger(CitySelection.class);
    private ConfigRequest configRequest;

    public CitySelection() {
        super();
        // Built once per activity instance, with listeners that hold this activity. onCreate
        // queues it only when the city data is incomplete.
        configRequest = new ConfigRequest(AppConstants.serverUrl("https://service.example/configuration?version=1"),
                new DownloadingSuccessListener(this), new DownloadingErrorListener(this));
    }

    // Entry points used by the download listeners
    public static void showErrorDialog(CitySelection selection, int text) {
        // text is a string resource id.
        selection.showMessageDialog(text);
    }

    public static void showCities(CitySelection selection, JSONArray jsonCities) {
        selection.displayCities(jsonCities);
    }

    /**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// When the current city is complete, the method returns before setContentView, so no
		// layout is set and no request is made.
		super.onCreate(savedInstanceState);

        ((AvenueApplication)getApplication()).trackScreen(TrackerType.APP_TRACKER, "CitySelection");
		
		// Check if configuration has been already loaded
		if (AppConstants.getCurrentCity() != null &&
                CityFileUtils.hasDatabase(this,AppConstants.getCurrentCity()) &&
                CityFileUtils.hasAllCityFiles(this,AppConstants.getCurrentCity())) {
			openMainScreen();
			return;
		}
		
		setContentView(R.layout.city_layout);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.message_wait));
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled, so the user waits until a listener reaches parseCities
        // or showMessageDialog, which dismiss it.
        progressDialog.show();

        ((AvenueApplication)getApplication()).getRequestQueue().add(configRequest);
	}

    @Override
    protected void onStart() {
        super.onStart();
        // Event bus delivery is limited to the span between onStart and onStop.
        EventBus.from(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.from(this).unregister(this);
    }

    private void showMessageDialog(int text)
    {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // The OK button is handled by ErrorDialogListener, which is given this activity. The
        // dialog itself cannot be cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,android.R.style.Theme_Holo_Light));
        builder.setMessage(text)
                .setCancelable(false)
                .setNegativeButton(android.R.string.ok, new ErrorDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

	private void displayCities(JSONArray jsonCities) {

        cities = parseCities(jsonCities);
		
		// An empty list shows the error dialog, but the method still sorts, saves and displays the
		// empty list.
		if (cities.size() == 0) {
            showMessageDialog(R.string.message_download_city_err);
        }

        // Sorting before saving and before building the adapter keeps the saved order, the
        // displayed order and the list positions used in onItemClick the same.
        Collections.sort(cities);
		CityConfigurationDao.saveCities(this, cities);

        ListView cityList = (ListView) findViewById(R.id.list_cities);
        CityListAdapter customAdapter = new CityListAdapter(
                this, R.layout.city_list_item, cities, AppConstants.getCurrentCity());
        cityList.setAdapter(customAdapter);
        cityList.setOnItemClickListener(this);
	}	
	
	/**
	 * Each row must contain every key read below with the right type. A JSONException, such as one
	 * from a missing "lat", drops only that row. Rows whose "n" is empty are skipped before any
	 * other field is read.
	 */
	private List<CityConfig> parseCities(JSONArray jsonCities) {
        List<CityConfig> cities = new ArrayList<CityConfig>();

		for (int i=0;i<jsonCities.length();i++) {
			try {
				JSONObject row = jsonCities.getJSONObject(i);
				CityConfig city = new CityConfig();
				city.setName(row.getString("n"));
				if ("".equals(city.getName())) continue;
	
				city.setCountryCode(row.getString("c"));
				
				city.setDbVersion(row.getInt("dv"));
				city.setDbLastUpdate(row.getString("dlu"));
				city.setDbFileName(row.getString("dfn"));
				city.setDbSize(row.getInt("dfs"));
				
				city.setMapVersion(row.getInt("mv"));
				city.setMapLastUpdate(row.getString("mlu"));
				city.setMapFileName(row.getString("mfn"));
				city.setMapSize(row.getInt("mfs"));
				
				city.setLatitude(row.getDouble("lat"));
				city.setLongitude(row.getDouble("lng"));
				// The online features and the id, as the city list's later syncs store them
				city.setOnlinePrediction(row.getBoolean("ott"));
				city.setOnlinePosition(row.getBoolean("onp"));
				city.setId(row.getInt("i"));
				
				cities.add(city);
			}
			catch(JSONException e) {
				continue;
			}
		}

        // The wait dialog is dismissed here, so it also closes when every row is dropped.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        return cities;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id)
	{
		// Select new city
        ((AvenueApplication)getApplicationContext()).selectCity(cities.get(position).getName());
		
		// Check if database exists
		if (!CityFileUtils.hasDatabase(this, AppConstants.getCurrentCity()) ||
				 !CityFileUtils.hasAllCityFiles(this, AppConstants.getCurrentCity()) ||
				AppConstants.getCurrentCity().getMapLoadedVersion() <= 0 ||
				AppConstants.getCurrentCity().getDbLoadedVersion() <= 0) {
			
			// Sets the result that this activity itself returns to its caller. It does not set the
			// result of CheckTheMap.
			setResult(RESULT_OK,new Intent());
			// onActivityResult does not check request code 1, so only the result code decides what
			// happens.
			startActivityForResult(new Intent(this, CheckTheMap.class),1);
		}
		else 
		{
			openMainScreen();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// RESULT_OK opens the main screen. RESULT_CANCELED leaves the city list showing. Any other
		// code shows the download error dialog.
		if (RESULT_OK == resultCode) {
			openMainScreen();
		}
		else if (resultCode != RESULT_CANCELED) {
            showMessageDialog(R.string.message_download_city_err);
		}
	}
	
	private void openMainScreen() {
		startActivity(new Intent(this, MainLayout.class));
		// Finishing means Back from the main screen does not return to city selection.
		finish();		
	}
}
