/*
 * Downloads a city's zip archive on its own thread, unpacks it into the city's tmp folder, waits
 * until subclass-defined data shows up there, then moves the files into the city folder.
 * Subclasses supply the per-type state through abstract hooks: a running flag, the URL and temp
 * file name, the handler with its done and fail message codes, and the city status updates. run
 * drives the sequence. The success path (applyUpdate) and the failure path (onFailure) both
 * release the wake lock and clear the running flag.
 */
package unnamed;

import org.slf4j.Logger;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.pellatec.context.AvenueApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

abstract public class ArchiveUpdateTask extends DownloadTask {
    /**
     * May be null, as MapUpdateTask passes null; releaseWakeLock checks before releasing.
     */
    private PowerManager.WakeLock wakeLock = null;
    protected CityConfig city;

    public ArchiveUpdateTask(Context context, PowerManager.WakeLock wakeLock, CityConfig city) {
        super(context);
        this.wakeLock = wakeLock;
        this.city = city;
    }

    abstract void setRunning(boolean value);
    abstract boolean isRunning();
    abstract boolean hasValidData(Context context);
    abstract void resetCityStatus();
    abstract void cleanupCityFiles(Context context);
    abstract Logger getLogger();
    abstract Handler getHandler();
    abstract int getDoneMessage();
    abstract int getFailMessage();
    abstract String getDownloadUrl();
    abstract String getTempFileName();

    public void run() {
        // When another task of the same subclass is already running, this one leaves the running
        // flag alone and just releases its own wake lock so that lock is not left held.
        if (isRunning()) {
            releaseWakeLock();
            return;
        }
        setRunning(true);
        ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
        getLogger().debug("thread started.");

        try {
            // A false result from fetchAndInstall and a caught UpdateException both fall through
            // to onFailure; only success returns before it.
            if (fetchAndInstall()) {
                applyUpdate(providerSettings);
                return;
            }
        } catch (UpdateException e) {
            AppLogger.log(e);
        }

        onFailure();
    }

    /**
     * Marks the city as loaded via the subclass hook, persists provider settings and notifies the
     * handler. It clears the running flag last, so isRunning keeps blocking a new task until
     * reporting is done.
     */
    private void applyUpdate(ProviderSettings providerSettings) {
        cleanupCityFiles(context);

        ((AvenueApplication) context.getApplicationContext()).saveProviderSettings();

        // Inform listener.
        if (getHandler() != null) {
            getHandler().sendEmptyMessage(getDoneMessage());
        }
        releaseWakeLock();
        setRunning(false);
    }

    private void onFailure() {
        if (getHandler() != null) {
            getHandler().sendEmptyMessage(getFailMessage());
        }
        releaseWakeLock();
        // Subclasses reset the city's download progress to UNSET here.
        resetCityStatus();
        setRunning(false);
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * Returns true only if the download, the unzip and the subclass's installNewVersion all
     * succeed. The archive is saved under getTempFileName inside the city directory, which is
     * created first.
     */
    private Boolean fetchAndInstall() throws UpdateException {
        String cityPath = CityFileUtils.getCityDirPath(context, city);
        CityFileUtils.ensureDirExists(cityPath);

        // Download the archive.
        String zipFileName = CityFileUtils.getCityFilePath(context, getTempFileName(), city);
        if (!downloadFile(getDownloadUrl(), zipFileName)) {
            return false;
        }

        if (unzipArchive(zipFileName)) {
            return installNewVersion();
        }

        return false;
    }

    /**
     * Extracts each entry by appending its name directly to the tmp dir path, so that path must
     * end with a separator. It then deletes the archive and polls hasValidData for up to 10 tries
     * before giving up.
     */
    private boolean unzipArchive(String zipFileName) {
        String tmpDirPath = CityFileUtils.getCityTmpDirPath(context, city);
        CityFileUtils.ensureDirExists(tmpDirPath);
        getLogger().debug("zip archive received. unzipping into " + tmpDirPath);

        try {
            ZipFile zipfile = new ZipFile(zipFileName);
            for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                InputStream in = zipfile.getInputStream(entry);
                String fileName = entry.getName();
                // Skip entries that would be written outside the target folder.
                if (Arrays.asList(fileName.split("[/\\\\]")).contains("..")) {
                    in.close();
                    continue;
                }
                File fileCsv = new File(tmpDirPath + fileName);
                fileCsv.createNewFile();
                FileOutputStream out = new FileOutputStream(fileCsv);
                byte[] buf = new byte[16384];
                int len;
                // Copies in 16384-byte chunks; a read returning 0 or -1 ends the loop.
                while ((len = in.read(buf)) > 0)
                {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
            }
            zipfile.close();
            // Remove zip archive.
            File archiveFile = new File(zipFileName);
            archiveFile.delete();

        } catch (IOException e) {
            AppLogger.log(e);
            return false;
        }

        // Each pass sleeps 1000 ms before checking, so even data that is valid at once costs one
        // second, and ten failed passes take about ten seconds. An interrupt only shortens that
        // wait.
        int count = 10;
        while (count > 0) {
            try {
                sleep(1000);
            } catch (InterruptedException ex2) {
            }
            if (hasValidData(context)) {
                return true;
            }
            --count;
        }

        return false;
    }

    /**
     * Moves every file from the tmp dir into the city dir by renaming, keeping its name.
     * MapUpdateTask overrides this to move only the map file; ScheduleUpdateTask calls it and then
     * adds a database import.
     */
    protected boolean installNewVersion() {
        getLogger().debug("install new version of the file.");
        String cityGtfsPath = CityFileUtils.getCityDirPath(context, city);
        File unzipDir = new File(CityFileUtils.getCityTmpDirPath(context, city));

        for (File fileCsv : unzipDir.listFiles()) {
            fileCsv.renameTo(new File(cityGtfsPath + fileCsv.getName()));
        }


        return true;
    }
}
