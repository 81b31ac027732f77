package unnamed;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Builds the REST client for a remote data provider. **/
public class ApiClientFactory {

  /** Creates a REST client for the given API interface with the supplied parameters. **/
  public static <RemoteApi> RemoteApi createService(String baseUrl, Class<RemoteApi> spec,
      List<ConverterFactory> converters,
      List<HttpInterceptor> interceptors) {
    // Connect and read each time out after three seconds.
    HttpClientBuilder builder =
        new HttpClientBuilder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS);

    // A null or empty interceptor list is allowed and adds none.
    if (!CollectionUtils.isNullOrEmpty(interceptors)) {
      for (HttpInterceptor interceptor : interceptors) {
        builder.addInterceptor(interceptor);
      }
    }

    // Building the REST client
    RestAdapterBuilder cb =
        new RestAdapterBuilder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(CallAdapterFactory.create())
            .client(builder.build());

    // Converters must be non-null: iterating a null list throws NullPointerException. They are
    // added in list order.
    for (ConverterFactory converter : converters) {
      cb.addConverterFactory(converter);
    }
    return cb.build().create(spec);
  }
}
