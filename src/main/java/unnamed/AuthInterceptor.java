package unnamed;

import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored login token (EnjoyshopApplication.getToken) to each request as the header
 * "token", when one is stored.
 */
public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = EnjoyshopApplication.getInstance().getToken();
        if (token == null || token.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
