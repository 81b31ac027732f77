/*
 * Runs a request as repeated attempts on a fresh HttpURLConnection: performRequest loops over
 * attempt until one returns a response or an exception leaves the loop. Each attempt applies the
 * retry policy's timeout, method, headers and body, then reads status, headers and body, and
 * disconnects whatever the outcome.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * NetworkStack on HttpURLConnection. A status of 400 or more throws HttpError, a timeout is
 * retried while the retry policy allows, and other I/O failures throw ServerError.
 */
public class UrlConnectionStack implements NetworkStack {

    @Override
    public NetworkResponse performRequest(Request<?> request) {
        // Ends only by a return or a throw. After a timeout, retry either returns, which starts
        // another attempt, or throws.
        while (true) {
            try {
                return attempt(request);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new HttpError(e));
            } catch (IOException e) {
                throw new ServerError(e);
            }
        }
    }

    private NetworkResponse attempt(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // Read again on each attempt, so a timeout the policy changes in retry applies to the
            // next attempt.
            int timeout = request.getRetryPolicy().getTimeoutMs();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Method code 1 sends POST, and any other code sends GET.
            connection.setRequestMethod(request.getMethod() == 1 ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // Case-insensitive keys, so a lookup of "content-type" finds "Content-Type".
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key. Only the first value
                // of a repeated header is kept.
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            NetworkResponse response = new NetworkResponse(status, readAll(
                    status >= 400 ? connection.getErrorStream() : connection.getInputStream()), headers);
            if (status >= 400) {
                throw new HttpError(response);
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, e.g. 10000 bytes as 4096, 4096 and 1808. A
     * null stream, which getErrorStream can return, gives an empty array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
        }
        return out.toByteArray();
    }
}
