package unnamed;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holder of an OkHttp client to which the application adds its interceptors (AuthInterceptor).
 * No request of the app goes through it; the app's requests use OkHttpUtils.
 */
public class ApiClient {
    private static ApiClient instance;
    private OkHttpClient client = new OkHttpClient();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void addInterceptor(Interceptor interceptor) {
        client = client.newBuilder().addInterceptor(interceptor).build();
    }
}
