/*
 * Schedule database variant of ArchiveUpdateTask: it downloads the city's database URL into
 * schedule_temp.zip and reports progress as handler message 1. The unzip counts as valid once
 * settings.csv in the tmp folder holds a positive integer. It then moves the files and imports
 * them into the city's SQLite database. Done is signalled with 3 and failure with 5, and the
 * static running flag and handler are shared across instances.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.database.SQLException;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

public class ScheduleUpdateTask extends ArchiveUpdateTask {
    private Logger logger = LoggerFactory.getLogger(ScheduleUpdateTask.class);

    private static Boolean running = false;
    private String tempFileName = "schedule_temp.zip";
    private static Handler handler;

    public ScheduleUpdateTask(Context appContext, PowerManager.WakeLock wakeLock, CityConfig city) {
        super(appContext, wakeLock, city);
    }

    public static void setHandler(Handler handler) {
        ScheduleUpdateTask.handler = handler;
    }

    boolean hasValidData(Context context) {
        Integer statusTimestamp = 0;
        String settingsFilename = CityFileUtils.getCityTmpDirPath(context, city) + "settings.csv";
        statusTimestamp = IntFileReader.readIntFile(settingsFilename);
        // Zero or a negative value counts as not yet valid, so unzipArchive keeps polling.
        if (statusTimestamp > 0) {
            return true;
        }

        return false;
    }

    public static boolean isTaskRunning() {
        return running;
    }

    @Override
    boolean isRunning() {
        return running;
    }

    @Override
    void setRunning(boolean value) {
        running = value;
    }

    @Override
    Logger getLogger() {
        return logger;
    }

    @Override
    Handler getHandler() {
        return handler;
    }

    @Override
    String getDownloadUrl() {
        return city.getDbUrl();
    }

    @Override
    String getTempFileName() {
        return tempFileName;
    }

    @Override
    void onProgress(int progress) {
        city.setDbDownloadProgress(progress);
        if (handler != null) {
            Message msg = Message.obtain(handler, 1, progress, 0);
            getHandler().sendMessage(msg);
        }
    }

    protected boolean installNewVersion() {
        super.installNewVersion();
        // After the base move, checks for the CSV files in the city folder every 500 ms for up to
        // 20 tries, about ten seconds. count reaches 0 only when every try failed, and that aborts
        // the install.
        int count = 20;
        while (count > 0) {
            try {
                sleep(500);
            } catch (InterruptedException ex2) {
            }
            if (CityFileUtils.hasCsvFiles(context, city)) {
                break;
            }
            --count;
        }
        if (count == 0) {
            return false;
        }
        getLogger().debug("Import new Schedule DB.");
        String dbFileName = CityFileUtils.getCityFilePath(context,
                "database.sqlite", city);
        try {
            // The helper for database.sqlite in the city folder imports the city's data. An
            // SQLException makes the install return false, which leads to onFailure.
            BaseDatabaseHelper scheduleOpenHelper = DatabaseHelperRegistry.getMainHelper(context, dbFileName);
            scheduleOpenHelper.importAll(context, city);
        } catch (SQLException e) {
            return false;
        }

        try {
            // An interrupt during this final one-second pause is only logged and does not fail the
            // install.
            sleep(1000);
        } catch (InterruptedException ex2) {
            AppLogger.log(ex2);
        }

        return true;
    }

    @Override
    void cleanupCityFiles(Context context) {
        CityConfigurationDao.markDbLoaded(context, city);
        city.setDbDownloadProgress(CityConfig.UNSET);
    }

    @Override
    void resetCityStatus() {
        city.setDbDownloadProgress(CityConfig.UNSET);
    }

    @Override
    int getDoneMessage() {
        return 3;
    }

    @Override
    int getFailMessage() {
        return 5;
    }

}
