package unnamed;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** Builds the REST client for a remote data provider. **/
public class ApiClientFactory {

  /** Creates a REST client for the given API interface with the supplied parameters. **/
  public static <RemoteApi> RemoteApi createService(String baseUrl, Class<RemoteApi> spec,
      List<Converter.Factory> converters,
      List<Interceptor> interceptors) {
    // Connect and read each time out after three seconds.
    OkHttpClient.Builder builder =
        new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS);

    // A null or empty interceptor list is allowed and adds none.
    if (!CollectionUtils.isNullOrEmpty(interceptors)) {
      for (Interceptor interceptor : interceptors) {
        builder.addInterceptor(interceptor);
      }
    }

    // Building the REST client
    Retrofit.Builder cb =
        new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(builder.build());

    // Converters must be non-null: iterating a null list throws NullPointerException. They are
    // added in list order.
    for (Converter.Factory converter : converters) {
      cb.addConverterFactory(converter);
    }
    return cb.build().create(spec);
  }
}
