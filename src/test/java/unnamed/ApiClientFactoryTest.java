/*
 * Starts a StandInServer that serves the files in stubs/data and builds a client for
 * ConfigurationApi with ApiClientFactory.createService. It fetches configuration version 1 and
 * checks that the body, once trimmed, begins with "[". The server is stopped in a finally block,
 * so it is stopped even when the request or the assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import io.reactivex.Single;
import java.io.File;
import java.util.Collections;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.http.GET;
import retrofit2.http.Query;
import standin.server.StandInServer;

public class ApiClientFactoryTest {

    interface ConfigurationApi {
        /**
         * The path is relative, so the request goes to the base URL plus
         * "configuration?version=…".
         */
        @GET("configuration")
        Single<ResponseBody> configuration(@Query("version") int version);
    }

    @Test
    public void createdClientGetsAnAnswerFromTheStandInServer() throws Exception {
        StandInServer server = StandInServer.start(0, new File("stubs/data"));
        try {
            // Retrofit requires a base URL that ends in "/", so one is appended.
            ConfigurationApi api = ApiClientFactory.createService(server.getBaseUrl() + "/",
                    ConfigurationApi.class, Collections.emptyList(), null);
            // blockingGet waits for the Single, and string() reads the whole body.
            String cities = api.configuration(1).blockingGet().string();
            // The body is the assertion message, so a failure shows what the server sent.
            assertTrue(cities, cities.trim().startsWith("["));
        } finally {
            server.stop();
        }
    }
}
