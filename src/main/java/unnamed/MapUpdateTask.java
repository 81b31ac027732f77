/*
 * Map download variant of ArchiveUpdateTask: it fetches the city's map URL into map_temp.zip and
 * reports progress as handler message 2. It moves only the map file out of the tmp folder, marks
 * the map loaded, and signals done with 4 or failure with 6. The running flag and handler are
 * static, so only one map download runs at a time and one handler serves every instance.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public class MapUpdateTask extends ArchiveUpdateTask {
    private Logger logger = LoggerFactory.getLogger(MapUpdateTask.class);
    private static Boolean running = false;
    private String tempFileName = "map_temp.zip";
    private static Handler handler;

    public MapUpdateTask(Context appContext, CityConfig city) {
        // No wake lock is passed, so releaseWakeLock has nothing to release.
        super(appContext, null, city);
    }
    public static void setHandler(Handler handler) {
        MapUpdateTask.handler = handler;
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
        return city.getMapUrl();
    }

    @Override
    String getTempFileName() {
        return tempFileName;
    }

    @Override
    void onProgress(int progress) {
        city.setMapDownloadProgress(progress);
        if (handler != null) {
            Message msg = Message.obtain(handler, 2, progress, 0);
            getHandler().sendMessage(msg);
        }
    }

    @Override
    void cleanupCityFiles(Context context) {
        CityConfigurationDao.markMapLoaded(context, city);
        city.setMapDownloadProgress(CityConfig.UNSET);
    }

    @Override
    void resetCityStatus() {
        city.setMapDownloadProgress(CityConfig.UNSET);
    }

    // Moves only the map file: a schedule download started with it unpacks into the same tmp folder
    @Override
    protected boolean installNewVersion() {
        new File(CityFileUtils.getCityTmpDirPath(context, city) + city.getMapFileName())
                .renameTo(new File(CityFileUtils.getCityFilePath(context, city.getMapFileName(), city)));
        return true;
    }

    @Override
    boolean hasValidData(Context context) {
        // The map needs no content check, so unzipArchive accepts it after its first one-second
        // wait.
        return true;
    }

    @Override
    int getDoneMessage() {
        return 4;
    }

    @Override
    int getFailMessage() {
        return 6;
    }
}
