/*
 * Base thread for tasks that stream a URL into a local file and report progress as a percentage
 * through the subclass's onProgress. It also holds XML request header and footer strings for
 * subclasses.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class DownloadTask extends Thread implements Runnable {
    private final Logger logger = LoggerFactory.getLogger(DownloadTask.class);
    protected Context context;
    protected String requestHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request>";
    protected String requestFooter = "</request>";


    abstract void onProgress(int progress);

    public DownloadTask(Context appContext) {
        context = appContext;
    }

    /**
     * Returns false on any exception instead of throwing; returns true once the whole stream has
     * been written and closed.
     */
    protected Boolean downloadFile(String downloadUrl, String outputFile) {
        try {
            URL url = new URL(downloadUrl);
            URLConnection connection = url.openConnection();
            connection.connect();

            // Used to report the download progress.
            int fileLength = connection.getContentLength();

            // Download the file.
            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output = new FileOutputStream(outputFile);
            byte data[] = new byte[163084];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Progress is reported only when the server gives a positive length. For example,
                // 40,000 of 160,000 bytes gives 40000*100/160000 = 25; total is a long, so the
                // multiply does not overflow on large files.
                if (fileLength > 0)
                    onProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }

            // Clean up.
            output.flush();
            output.close();
            input.close();

        } catch (Exception ex) {
            return false;
        }

        return true;
    }
}
