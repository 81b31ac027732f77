package com.pellatec.activity.firststart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellatec.R;

import unnamed.AppConstants;
import unnamed.CityConfig;
import unnamed.CityConfigurationDao;
import unnamed.MapUpdateTask;
import unnamed.ScheduleUpdateTask;

/**
 * First start of a city: downloads and imports its timetable, then downloads its map. Finishes with
 * RESULT_OK, or RESULT_FIRST_USER when a download fails; back leaves with RESULT_CANCELED.
 */
public class CheckTheMap extends Activity {
    private ProgressBar progressBar;
    private TextView progressText;

    // Messages of the update tasks: 1/2 progress, 3/4 done, 5/6 failed (timetable/map)
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showProgress(msg.arg1 / 2);
                    break;
                case 2:
                    showProgress(50 + msg.arg1 / 2);
                    break;
                case 3:
                    // The map is fetched after the timetable, since both tasks unpack into the
                    // city's tmp folder.
                    MapUpdateTask.setHandler(this);
                    new MapUpdateTask(getApplicationContext(), AppConstants.getCurrentCity()).start();
                    break;
                case 4:
                    AppConstants.setCurrentCity(CityConfigurationDao.getSelectedCity(CheckTheMap.this));
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    setResult(RESULT_FIRST_USER);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_the_map);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.progress_text);
        CityConfig city = AppConstants.getCurrentCity();
        ((TextView) findViewById(R.id.title)).setText(
                getString(R.string.downloading_city, getString(city.getCityNameResId(this))));
        showProgress(0);

        ScheduleUpdateTask.setHandler(handler);
        new ScheduleUpdateTask(getApplicationContext(), null, city).start();
    }

    private void showProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + " %");
    }
}
